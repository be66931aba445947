/*
 * Sends "open_screen" with the given screen name; subclass init blocks run afterward to add their
 * keys.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent

open class AnalyticsOpenScreenEvent(name: String) : AnalyticsEvent("open_screen"), IAnalyticsEvent {

    init {
        screen(name)
    }

}
