/*
 * Builds a "tap_btn" event with the button name stored under "name".
 */
package ru.welnonix.model.analytics.analytics_impl.event

open class TapButtonEvent(name: String) : AnalyticsEvent("tap_btn") {

    init {
        put(AnalyticsConstValues.NAME, name)
    }

}
