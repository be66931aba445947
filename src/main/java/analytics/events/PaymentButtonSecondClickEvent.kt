/*
 * Tracks the second press of the payment button with the same fields as the first-press event: the
 * order location key or null, the payment method, and the dish list rendered by toString.
 */
package analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import analytics.screen.toOrderLocation

class PaymentButtonSecondClickEvent(
    type: DeliveryOrderType?,
    paymentMethod: String,
    dishes: ArrayList<*>
) : AnalyticsEvent(eventName = "payment_button_second_click") {

    init {
        put("order_type", type?.let { it.toOrderLocation().key })
        put("payment_type", paymentMethod)
        put("dish_array", dishes.toString())
    }

    private companion object
}
