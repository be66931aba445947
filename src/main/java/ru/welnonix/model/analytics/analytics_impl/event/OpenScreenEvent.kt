/*
 * Builds "open_screen" events whose screen name is set later through open.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent

class OpenScreenEvent : AnalyticsEvent("open_screen"),
    IAnalyticsEvent {

    fun open(name: String): OpenScreenEvent {
        // The cast throws ClassCastException unless put returns this same event.
        return put(AnalyticsConstValues.SCREEN, name) as OpenScreenEvent
    }

}
