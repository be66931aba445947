/*
 * Defines the promotions_screen_view analytics event, which adds no parameters of its own.
 */
package app.analytics.screens

import ru.welnonix.common.analytics.event.AnalyticsEvent

class PromotionsScreenEvent : AnalyticsEvent("promotions_screen_view") {
}
