/*
 * Parameterless analytics event marking the start of a session.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

class StartSessionEvent : AnalyticsEvent("start_session") {
    private companion object
}
