package events

import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * The cart's payment step was reached with [orderType] at the restaurant [restaurantId] (0 when
 * none is chosen).
 */
class OrderTypeEvent(
    restaurantId: Long,
    orderType: DeliveryOrderType,
) : AnalyticsEvent("cart_order_type") {

    init {
        put("restaurant_id", restaurantId)
        put("order_type", orderType.name.lowercase())
    }
}
