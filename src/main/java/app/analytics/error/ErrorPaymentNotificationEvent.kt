/*
 * Builds an "error_payment_notification" analytics event carrying the error text and the key of
 * the payment method type it concerns.
 */
package app.analytics.error

import analytics.screen.PaymentMethodType2
import ru.welnonix.common.analytics.event.AnalyticsEvent

class ErrorPaymentNotificationEvent(text: String, analyticsPaymentName: PaymentMethodType2) :
    AnalyticsEvent("error_payment_notification") {

    init {
        put("error_text", text)
        put("payment_type", analyticsPaymentName.key)
    }

    private companion object
}
