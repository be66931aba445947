/*
 * Builds the "checkout_screen_view" analytics event. Restaurant id and order type, mapped through
 * toOrderLocation().key, are always put. Delivery price and delivery service type are put only
 * when they are non-null.
 */
package ru.welnonix.common.analytics.event.cart

import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class CheckoutScreenViewEvent(
    restaurantId: Long,
    orderType: DeliveryOrderType,
    deliveryPrice: Long?,
    deliveryServiceType: String?,
) : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        const val EVENT_NAME = "checkout_screen_view"
        const val RESTAURANT_ID_KEY = "restaurant_id"
        const val ORDER_TYPE_KEY = "order_type"
        const val DELIVERY_PRICE_KEY = "delivery_price"
        const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
    }

    init {
        put(RESTAURANT_ID_KEY, restaurantId)
        put(ORDER_TYPE_KEY, orderType.toOrderLocation().key)
        // A null price skips the key rather than putting a null value.
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, it) }
    }
}
