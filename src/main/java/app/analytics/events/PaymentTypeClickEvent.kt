/*
 * Builds the analytics event for choosing a payment type, recording that type and the screen
 * source.
 */
package app.analytics.events

import analytics.screen.EventSource
import analytics.screen.toPaymentType
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.configuration.PaymentMethod

class PaymentTypeClickEvent(
    paymentMethod: PaymentMethod,
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // The parameter is called payment_name but holds the key of the mapped payment type, not a
        // display name.
        put(KEY_PAYMENT_NAME, paymentMethod.toPaymentType().key)
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "payment_type_click"
        const val KEY_PAYMENT_NAME = "payment_name"
        const val KEY_SOURCE = "source"
    }
}
