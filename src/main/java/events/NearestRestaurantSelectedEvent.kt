package events

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * The user kept the nearest restaurant that the popup offered.
 */
class NearestRestaurantSelectedEvent(
    address: String?,
    restaurantId: Long?
) : AnalyticsEvent("autofill_nearest_restaurant_selected") {

    init {
        put("address", address)
        put("restaurant_id", restaurantId)
    }
}
