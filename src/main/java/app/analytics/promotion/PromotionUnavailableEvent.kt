/*
 * Analytics event reporting an unavailable promotion, with dish name, source key and error text
 * stored at construction.
 */
package app.analytics.promotion

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class PromotionUnavailableEvent(
    dishName: String,
    source: EventSource,
    errorText: String,
) : AnalyticsEvent(eventName = "promotion_unavailable") {

    init {
        put("promotion_dish_name", dishName)
        put("source", source.key)
        put("error_text", errorText)
    }
}
