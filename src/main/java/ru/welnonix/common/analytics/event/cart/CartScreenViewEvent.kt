/*
 * Builds the "cart_screen_view" analytics event from cart state, putting every constructor
 * argument as a named parameter on the AnalyticsEvent base in the init block. Order type is sent
 * as toOrderLocation().key, and delivery price and service type are added only when non-null.
 * CartScreenViewV2Event sends the same event name with the same keys.
 */
package ru.welnonix.common.analytics.event.cart

import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

@Deprecated("Устаревшее событие. Использовать CartScreenViewV2Event")
class CartScreenViewEvent(
    itemsCount: Int,
    revenue: Float,
    restaurantId: Long,
    unavailableItemsCount: Int,
    orderType: DeliveryOrderType,
    isPromocodeActive: Boolean,
    deliveryPrice: Long?,
    deliveryServiceType: String?,
    tasteDish: List<String>,
) : AnalyticsEvent(NAME) {
    private companion object {
        const val NAME = "cart_screen_view"
        const val ITEMS_COUNT_KEY = "items_count"
        const val REVENUE_KEY = "revenue"
        const val RESTAURANT_ID_KEY = "restaurant_id"
        const val UNAVAILABLE_COUNT_KEY = "unavailable_count"
        const val ORDER_TYPE_KEY = "order_type"
        const val PROMOCODE_KEY = "promocode"
        const val DELIVERY_PRICE_KEY = "delivery_price"
        const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
        const val TASTE_DISH_ARRAY = "taste_dish"
    }

    init {
        put(ITEMS_COUNT_KEY, itemsCount)
        put(REVENUE_KEY, revenue)
        put(RESTAURANT_ID_KEY, restaurantId)
        put(UNAVAILABLE_COUNT_KEY, unavailableItemsCount)
        put(ORDER_TYPE_KEY, orderType.toOrderLocation().key)
        // toString yields "true" or "false", so promocode is sent as text rather than as a
        // boolean.
        put(PROMOCODE_KEY, isPromocodeActive.toString())
        // A null price omits the key entirely instead of putting a null value; the same holds for
        // the service type below.
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, it) }
        // The whole list is put as one value, and an empty list is still put.
        put(TASTE_DISH_ARRAY, tasteDish)
    }
}
