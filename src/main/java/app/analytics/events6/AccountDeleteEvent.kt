/*
 * Analytics event with the fixed name account_delete; it adds no parameters itself.
 */
package app.analytics.events6

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AccountDeleteEvent : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "account_delete"
    }
}
