/*
 * Adds no parameters; only the event name set in the constructor call identifies it.
 */
package app.analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent

class ChangePaymentClickEvent : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        const val EVENT_NAME = "change_payment_click"
    }
}
