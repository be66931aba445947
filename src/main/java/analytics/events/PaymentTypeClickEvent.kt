/*
 * Tracks a chosen payment type, recording the key of the given PaymentMethodType2.
 */
package analytics.events

import analytics.screen.PaymentMethodType2
import ru.welnonix.common.analytics.event.AnalyticsEvent

class PaymentTypeClickEvent(
    paymentName: PaymentMethodType2
) : AnalyticsEvent(eventName = "payment_type_click") {

    init {
        put("payment_name", paymentName.key)
    }

    private companion object
}
