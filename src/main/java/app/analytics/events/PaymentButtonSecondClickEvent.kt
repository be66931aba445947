/*
 * Builds the analytics event for the second tap on the payment button, with order location,
 * payment type, dish list and source, and no toggle parameter.
 */
package app.analytics.events

import analytics.screen.EventSource
import analytics.screen.toPaymentType
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.order.DeliveryOrderType
import analytics.screen.toOrderLocation

class PaymentButtonSecondClickEvent(
    type: DeliveryOrderType?,
    method: PaymentMethod?,
    dishes: List<*>,
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        // A null order type leaves order_type null instead of mapping it.
        put(KEY_ORDER_TYPE, type?.let { it.toOrderLocation() }?.key)
        // The method may be null; the extension is called on the nullable value directly and still
        // returns a key.
        put(KEY_PAYMENT_TYPE, method.toPaymentType().key)
        // The list's toString output is sent, so an empty cart is recorded as "[]".
        put(KEY_DISH_ARRAY, dishes.toString())
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "payment_button_second_click"
        const val KEY_ORDER_TYPE = "order_type"
        const val KEY_PAYMENT_TYPE = "payment_type"
        const val KEY_DISH_ARRAY = "dish_array"
        const val KEY_SOURCE = "source"
    }
}
