package ru.welnonix.common.analytics.event

import session.AnalyticsSession

/**
 * A popup was shown; [text] is its title. Events of one popup showing share the session id.
 */
class PopupOpenedEvent(
    session: AnalyticsSession?,
    text: String
) : AnalyticsEvent("open_popup") {

    init {
        // Without a session the event is logged without a session id.
        if (session != null) {
            put("session_id", session.id)
        }

        put("text", text)
    }
}
