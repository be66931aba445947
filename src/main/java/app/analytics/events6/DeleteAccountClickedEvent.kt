/*
 * Analytics event named delete_account_clicked; it adds no parameters of its own.
 */
package app.analytics.events6

import ru.welnonix.common.analytics.event.AnalyticsEvent

class DeleteAccountClickedEvent : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "delete_account_clicked"
    }
}
