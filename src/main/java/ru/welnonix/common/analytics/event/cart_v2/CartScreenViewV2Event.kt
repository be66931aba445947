/*
 * Builds the same "cart_screen_view" event with the same keys as the deprecated
 * CartScreenViewEvent. Here the order type may be null, and the delivery service type is a
 * DeliveryServiceType converted to its analytics key. All values are put once in the init block.
 */
package ru.welnonix.common.analytics.event.cart_v2

import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.order.DeliveryOrderType

class CartScreenViewV2Event(
    itemsCount: Int,
    revenue: Float,
    restaurantId: Long,
    unavailableItemsCount: Int,
    orderType: DeliveryOrderType?,
    isPromocodeActive: Boolean,
    deliveryPrice: Long?,
    deliveryServiceType: DeliveryServiceType?,
    tasteDish: List<String>,
) : AnalyticsEvent(EVENT_NAME) {
    private companion object {
        const val EVENT_NAME = "cart_screen_view"
        const val ITEMS_COUNT_KEY = "items_count"
        const val REVENUE_KEY = "revenue"
        const val RESTAURANT_ID_KEY = "restaurant_id"
        const val UNAVAILABLE_COUNT_KEY = "unavailable_count"
        const val ORDER_TYPE_KEY = "order_type"
        const val PROMOCODE_KEY = "promocode"
        const val DELIVERY_PRICE_KEY = "delivery_price"
        const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
        const val TASTE_DISH_KEY = "taste_dish"
    }

    init {
        put(ITEMS_COUNT_KEY, itemsCount)
        put(REVENUE_KEY, revenue)
        put(RESTAURANT_ID_KEY, restaurantId)
        put(UNAVAILABLE_COUNT_KEY, unavailableItemsCount)
        // A null orderType passes through the safe calls, so put receives null for order_type
        // instead of the key being skipped the way delivery price is.
        put(ORDER_TYPE_KEY, orderType?.toOrderLocation()?.key)
        // Sent as the string "true" or "false", matching the older event.
        put(PROMOCODE_KEY, isPromocodeActive.toString())
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        // getKeyForAnalytics turns the typed service value into the string that is put.
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, DeliveryServiceType.getKeyForAnalytics(it)) }
        put(TASTE_DISH_KEY, tasteDish)
    }
}
