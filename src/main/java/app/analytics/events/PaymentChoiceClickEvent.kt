/*
 * An analytics event that adds no parameters and is sent under the name below.
 */
package app.analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent

class PaymentChoiceClickEvent : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        const val EVENT_NAME = "payment_choice_click"
    }
}
