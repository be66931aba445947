/*
 * Builds the "menu_screen_view" analytics event. Order type and restaurant id are always put, and
 * delivery price and delivery service type only when non-null.
 */
package ru.welnonix.common.analytics.event.menu

import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class MenuScreenViewEvent(
    orderType: DeliveryOrderType,
    restaurantId: Long,
    deliveryPrice: Long?,
    deliveryServiceType: String?,
) : AnalyticsEvent(NAME_EVENT) {
    /**
     * The companion object is public, but every constant in it is private.
     */
    companion object {
        private const val NAME_EVENT = "menu_screen_view"
        private const val ORDER_TYPE_PARAM = "order_type"
        private const val RESTAURANT_ID_PARAM = "restaurant_id"
        private const val DELIVERY_PRICE_KEY = "delivery_price"
        private const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
    }

    init {
        put(ORDER_TYPE_PARAM, orderType.toOrderLocation().key)
        // takeIf turns 0 into null, so a restaurant id of 0 is put as null while, for example, 42
        // is put as 42.
        put(RESTAURANT_ID_PARAM, restaurantId.takeIf { it != 0L })
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, it) }
    }
}
