/*
 * Builds the my_active_order_screen_view analytics event from the order's status, type and method,
 * and adds all three as parameters; the method may be null.
 */
package app.analytics.screens

import ru.welnonix.common.analytics.event.AnalyticsEvent

class MyActiveOrderScreenEvent(
    status: String,
    orderType: String,
    orderMethod: String?
) : AnalyticsEvent("my_active_order_screen_view") {
    init {
        put("status", status)
        put("order_type", orderType)
        put("order_method", orderMethod)
    }
}
