/*
 * Builds the "notification_click" analytics event carrying the notification text, with the source
 * fixed to the menu.
 */
package app.analytics.events4

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class NotificationClickEvent(lastOrderItems: String) :
    AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "notification_click"
    }

    init {
        // The source is always MENU, whoever creates the event.
        put("source", EventSource.MENU.key)
        put("notification_text", lastOrderItems)
    }

}
