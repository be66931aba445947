/*
 * Parameterless analytics event for viewing the auth code screen.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AuthCodeScreenViewEvent : AnalyticsEvent("auth_code_screen_view") {
    private companion object
}
