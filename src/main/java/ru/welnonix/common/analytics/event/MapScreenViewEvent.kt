/*
 * Records a map screen view, tagged with the value of the order status.
 */
package ru.welnonix.common.analytics.event

import app.status.OrderStatus

class MapScreenViewEvent(orderStatus: OrderStatus) :
    AnalyticsEvent("map_screen_view") {

    init {
        put("order_status", orderStatus.value)
    }
}
