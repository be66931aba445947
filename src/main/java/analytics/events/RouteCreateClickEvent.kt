/*
 * Tracks a route-creation click, recording the source key, or null when no source is given.
 */
package analytics.events

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class RouteCreateClickEvent(source: EventSource? = null) : AnalyticsEvent(eventName = "route_create_click") {

    init {
        put("source", source?.key)
    }

    private companion object
}
