/*
 * Screen view event that records the order type under order_type, using the key of the
 * AnalyticsOrderType rather than the enum itself.
 */
package app.analytics.events2

import analytics.screen.AnalyticsOrderType
import ru.welnonix.common.analytics.event.AnalyticsEvent

class CrownsScreenEvent(
    orderType: AnalyticsOrderType
) : AnalyticsEvent("crowns_screen_view") {

        init {
            put("order_type", orderType.key)
        }

        private companion object
}
