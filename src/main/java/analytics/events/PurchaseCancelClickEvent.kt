package analytics.events

import analytics.screen.OrderKeyMapper
import analytics.screen.OrderLocationMapper
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType

class PurchaseCancelClickEvent(
    revenue: Float,
    restaurantId: Long?,
    orderType: DeliveryOrderType,
    packingType: OrderPackingType
) : AnalyticsEvent(name = "purchase_cancel_click") {

    init {
        put("revenue", revenue)
        // restaurantId may be null and is passed on unchanged.
        put("restaurant_id", restaurantId)
        put("order_type", OrderLocationMapper.toOrderLocation(orderType).key)
        // Delivery orders carry no "order_method" parameter, so packingType is used only for other
        // order types.
        if (orderType != DeliveryOrderType.DELIVERY) {
            put("order_method", OrderKeyMapper.keyForDeliveryPacking(orderType to packingType))
        }
    }

    private companion object
}
