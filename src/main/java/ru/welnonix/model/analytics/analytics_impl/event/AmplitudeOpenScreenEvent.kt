/*
 * Builds an "open_screen" event; open sets the screen and casts put's result back for chaining.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent

class AmplitudeOpenScreenEvent : AnalyticsEvent("open_screen"), IAnalyticsEvent {

    fun open(name: String): AmplitudeOpenScreenEvent {
        return put("screen", name) as AmplitudeOpenScreenEvent
    }
}
