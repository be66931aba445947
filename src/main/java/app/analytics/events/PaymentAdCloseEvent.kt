/*
 * Builds the analytics event for closing a payment advert, recording the advert's payment type.
 */
package app.analytics.events

import analytics.screen.PaymentMethodType2
import ru.welnonix.common.analytics.event.AnalyticsEvent

class PaymentAdCloseEvent(
    type: String = PaymentMethodType2.YANDEX_PAY.key
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // Without an argument, type falls back to the YANDEX_PAY key of PaymentMethodType2.
        put(KEY_TYPE, type)
    }

    private companion object {
        const val EVENT_NAME = "payment_ad_close"
        const val KEY_TYPE = "type"
    }
}
