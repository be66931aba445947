/*
 * Tracks a cancelled purchase, recording the revenue, the restaurant id (which may be null) and
 * the order location key.
 */
package analytics.events

import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType
import analytics.screen.toOrderLocation
import analytics.screen.keyForDeliveryPacking

class PurchaseCancelClickEvent(
    revenue: Float,
    restaurantId: Long?,
    orderType: DeliveryOrderType,
    packingType: OrderPackingType
) : AnalyticsEvent(eventName = "purchase_cancel_click") {

    init {
        put("revenue", revenue)
        put("restaurant_id", restaurantId)
        put("order_type", orderType.toOrderLocation().key)
        // order_method is added only for non-delivery orders, so a DELIVERY cancellation carries
        // no packing information.
        if (orderType != DeliveryOrderType.DELIVERY) {
            put("order_method", (orderType to packingType).keyForDeliveryPacking())
        }
    }

    private companion object
}
