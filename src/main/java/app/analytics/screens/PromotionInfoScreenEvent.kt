/*
 * Builds the promotion_info_screen_view analytics event with a promotion name, which may be null.
 */
package app.analytics.screens

import ru.welnonix.common.analytics.event.AnalyticsEvent

class PromotionInfoScreenEvent(promotionName: String?) :
    AnalyticsEvent("promotion_info_screen_view") {
    init {
        put("promotion_name", promotionName)
    }
}
