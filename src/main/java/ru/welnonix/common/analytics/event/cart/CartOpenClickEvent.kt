/*
 * Builds the "cart_open_click" analytics event in its init block from the source key, the
 * order-location key of the order type, and the revenue passed through centsToAmount. Delivery
 * price and service type are added only when they are non-null.
 */
package ru.welnonix.common.analytics.event.cart

import analytics.appsflyer.centsToAmount
import analytics.screen.EventSource
import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class CartOpenClickEvent(
    source: EventSource,
    orderType: DeliveryOrderType,
    revenue: Long,
    deliveryPrice: Long?,
    deliveryServiceType: String?,
) : AnalyticsEvent(EVENT_NAME) {

    init {
        val orderLocationParam = orderType.toOrderLocation()

        put(SOURCE_KEY, source.key)
        put(ORDER_TYPE_KEY, orderLocationParam.key)
        put(REVENUE_KEY, centsToAmount(revenue))
        // Delivery price is written unconverted, unlike revenue.
        deliveryPrice?.let { put(DELIVERY_PRICE_KEY, it) }
        deliveryServiceType?.let { put(DELIVERY_SERVICE_TYPE_KEY, it) }
    }

    private companion object {
        const val EVENT_NAME = "cart_open_click"

        const val SOURCE_KEY = "source"
        const val ORDER_TYPE_KEY = "order_type"
        const val REVENUE_KEY = "revenue"

        const val DELIVERY_PRICE_KEY = "delivery_price"
        const val DELIVERY_SERVICE_TYPE_KEY = "delivery_type"
    }
}
