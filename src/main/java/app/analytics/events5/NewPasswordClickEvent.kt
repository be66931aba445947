/*
 * Parameterless analytics event for a click on the new password action.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

class NewPasswordClickEvent : AnalyticsEvent("new_password_click") {
    private companion object
}
