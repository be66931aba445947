package analytics.events

import analytics.screen.OrderKeyMapper
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType

class OrderMethodClickEvent(
    private val deliveryType: DeliveryOrderType,
    private val packingType: OrderPackingType
) : AnalyticsEvent(name = "order_method_click") {

    init {
        // The delivery and packing types are passed as one pair, so the reported key depends on
        // both together.
        put("order_method", OrderKeyMapper.keyForDeliveryPacking(deliveryType to packingType))
    }

    private companion object
}
