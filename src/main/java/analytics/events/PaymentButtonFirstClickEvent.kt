/*
 * Tracks the first press of the payment button, recording the order location key (null without a
 * type), the payment method, and the dish list as its toString text.
 */
package analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import analytics.screen.toOrderLocation

class PaymentButtonFirstClickEvent(
    type: DeliveryOrderType?,
    paymentMethod: String,
    dishes: ArrayList<*>
) : AnalyticsEvent(eventName = "payment_button_first_click") {

    init {
        put("order_type", type?.let { it.toOrderLocation().key })
        put("payment_type", paymentMethod)
        put("dish_array", dishes.toString())
    }

    private companion object
}
