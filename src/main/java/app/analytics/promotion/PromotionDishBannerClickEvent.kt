/*
 * Analytics event for a click on a promotion dish banner; its constructor writes every parameter
 * once.
 */
package app.analytics.promotion

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.domain.model.order.DeliveryOrderType
import analytics.screen.toOrderLocation

class PromotionDishBannerClickEvent(
    promotionDishName: String,
    buttonName: String,
    source: EventSource,
    orderType: DeliveryOrderType,
) : AnalyticsEvent(eventName = "promotion_dish_banner_click") {

    init {
        put("promotion_dish_name", promotionDishName)
        put("button_name", buttonName)
        put("source", source.key)
        // Stores the key of the order location derived from the order type, not the order type
        // itself.
        put("order_type", orderType.toOrderLocation().key)
    }
}
