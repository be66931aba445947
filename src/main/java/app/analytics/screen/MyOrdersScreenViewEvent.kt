/*
 * Builds a "my_orders_screen_view" analytics event recording the total order count and the active
 * order count passed in.
 */
package app.analytics.screen

import ru.welnonix.common.analytics.event.AnalyticsEvent

class MyOrdersScreenViewEvent(
    ordersCount: Int,
    activeOrdersCount: Int
) : AnalyticsEvent("my_orders_screen_view") {

    init {
        put("orders_count", ordersCount)
        put("active_orders_count", activeOrdersCount)
    }

    private companion object
}
