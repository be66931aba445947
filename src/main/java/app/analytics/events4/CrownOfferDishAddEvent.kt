/*
 * Builds the "crown_offer_dish_add" analytics event with the dish name, the order type and the
 * crown count.
 */
package app.analytics.events4

import analytics.screen.toOrderLocation
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType

class CrownOfferDishAddEvent(name: String, orderType:DeliveryOrderType, crowns: Long) :
    AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "crown_offer_dish_add"
    }

    init {
        put("name", name)
        // The order type is converted with toOrderLocation, and only the resulting location's key
        // string is recorded.
        put("order_type", orderType.toOrderLocation().key)
        put("crowns", crowns)
    }

}
