package analytics.screen

import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.IMyOrder

/**
 * Mappers that translate order models into the analytics [AnalyticsOrderType]:
 * delivery stays delivery, everything else counts as restaurant.
 */
fun IMyOrder.locationOf(): AnalyticsOrderType =
    if (isDelivery) AnalyticsOrderType.DELIVERY else AnalyticsOrderType.RESTAURANT

/**
 * Because of the else branch, new DeliveryOrderType values fall to RESTAURANT without a compile
 * error.
 */
fun DeliveryOrderType.toOrderLocation(): AnalyticsOrderType = when (this) {
    DeliveryOrderType.DELIVERY -> AnalyticsOrderType.DELIVERY
    else -> AnalyticsOrderType.RESTAURANT
}
