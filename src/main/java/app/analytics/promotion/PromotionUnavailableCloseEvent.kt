/*
 * Analytics event that records the pressed button name and the source key, both set once in the
 * constructor.
 */
package app.analytics.promotion

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class PromotionUnavailableCloseEvent(
    source: EventSource,
    buttonName: String,
) : AnalyticsEvent(eventName = "promotion_unavailable_close") {

    init {
        put("button_name", buttonName)
        put("source", source.key)
    }
}
