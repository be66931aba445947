/*
 * Builds the coupons_screen_view analytics event. Its order_type parameter is the key of the order
 * location that toOrderLocation maps the delivery type to.
 */
package analytics.events2

import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class CouponsScreenViewEvent(private val deliveryType: DeliveryOrderType) : AnalyticsEvent(EVENT) {
    private companion object {
        private const val EVENT = "coupons_screen_view"
    }

    init {
        put("order_type", deliveryType.toOrderLocation().key)
    }
}
