/*
 * Tracks a click on an order method, recording one order_method key that keyForDeliveryPacking
 * builds from the delivery type paired with the packing type.
 */
package analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType
import analytics.screen.keyForDeliveryPacking

class OrderMethodClickEvent(
    private val deliveryType: DeliveryOrderType,
    private val packingType: OrderPackingType
) : AnalyticsEvent("order_method_click") {

    init {
        put("order_method", (deliveryType to packingType).keyForDeliveryPacking())
    }

    private companion object
}
