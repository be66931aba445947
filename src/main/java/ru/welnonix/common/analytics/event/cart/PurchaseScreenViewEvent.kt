/*
 * Builds the "purchase_screen_view" analytics event from order totals, putting every value in the
 * init block. Some keys are conditional. Order method is put only for non-DELIVERY orders, crowns
 * for offers only when positive, and delivery price and type only when non-null.
 */
package ru.welnonix.common.analytics.event.cart

import analytics.screen.keyForDeliveryPacking
import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType

class PurchaseScreenViewEvent(
    revenue: Float,
    restaurantId: Long,
    orderType: DeliveryOrderType,
    packingType: OrderPackingType,
    totalCrownsAmount: Long,
    crownsForOffers: Long = 0L,
    deliveryPrice: Long?,
    deliveryServiceType: String?,
) : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        const val EVENT_NAME = "purchase_screen_view"
        const val REVENUE_KEY = "revenue"
        const val RESTAURANT_ID_KEY = "restaurant_id"
        const val ORDER_TYPE_KEY = "order_type"
        const val ORDER_METHOD_KEY = "order_method"
        const val CROWN_CHANGE_KEY = "crown_change"
        const val CROWN_FOR_OFFERS_KEY = "crown_for_offers"
        const val DELIVERY_PRICE_KEY = "delivery_price"
        const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
    }

    init {
        put(REVENUE_KEY, revenue)
        put(RESTAURANT_ID_KEY, restaurantId)
        put(ORDER_TYPE_KEY, orderType.toOrderLocation().key)

        // For DELIVERY the order_method key is left out, so packingType is ignored; any other
        // order type sends the (orderType, packingType) pair mapped by keyForDeliveryPacking.
        if (orderType != DeliveryOrderType.DELIVERY) {
            put(ORDER_METHOD_KEY, (orderType to packingType).keyForDeliveryPacking())
        }

        // crown_change is always put, even when the amount is zero.
        put(CROWN_CHANGE_KEY, totalCrownsAmount)
        // With the default 0, or any negative value, the key is skipped; for example 0 omits
        // crown_for_offers and 15 puts 15.
        if (crownsForOffers > 0L) {
            put(CROWN_FOR_OFFERS_KEY, crownsForOffers)
        }
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, it) }
    }
}
