package mapanalytics

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * A restaurant's card was opened from its marker on the map.
 */
class ShowRestaurantInfoEvent(
    address: String?,
    workingHours: String?
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_ADDRESS, address)
        put(KEY_WORKING_HOURS, workingHours)
    }

    private companion object {
        const val EVENT_NAME = "show_restaurant_info"
        const val KEY_ADDRESS = "address"
        const val KEY_WORKING_HOURS = "working_hours"
    }
}
