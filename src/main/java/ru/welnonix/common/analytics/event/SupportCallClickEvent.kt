/*
 * Records a support call tap, storing the order status's value rather than the OrderStatus object
 * itself.
 */
package ru.welnonix.common.analytics.event

import app.status.OrderStatus

class SupportCallClickEvent(orderStatus: OrderStatus) : AnalyticsEvent("support_call_click") {
    private companion object {
        const val ORDER_STATUS_KEY = "order_status"
    }

    init {
        put(ORDER_STATUS_KEY, orderStatus.value)
    }
}
