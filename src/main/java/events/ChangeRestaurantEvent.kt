package events

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A tap on "choose another restaurant" in the nearest restaurant popup.
 */
class ChangeRestaurantEvent : AnalyticsEvent("autofill_change_restaurant_click")
