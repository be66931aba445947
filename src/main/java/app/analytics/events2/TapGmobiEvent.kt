/*
 * Tap event with a fixed name that carries no parameters of its own.
 */
package app.analytics.events2

import ru.welnonix.common.analytics.event.AnalyticsEvent

class TapGmobiEvent : AnalyticsEvent("tap_gmobi") {

    companion object
}
