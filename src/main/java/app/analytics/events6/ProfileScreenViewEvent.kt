/*
 * Analytics event named profile_screen_view that records the given EventSource's key under the
 * parameter source.
 */
package app.analytics.events6

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class ProfileScreenViewEvent(source: EventSource) : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "profile_screen_view"
    }

    init {
        put("source", source.key)
    }
}
