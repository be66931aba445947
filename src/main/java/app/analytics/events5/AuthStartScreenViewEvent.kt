/*
 * Analytics event for the auth start screen view, recording the key of the event source.
 */
package app.analytics.events5

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class AuthStartScreenViewEvent(source: EventSource) : AnalyticsEvent("auth_start_screen_view") {
    init {
        put("source", source.key)
    }

    private companion object
}
