package restaurantevents

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * Sent when the user taps to change the restaurant; source tells the screen it was tapped on.
 */
class ChangeRestaurantClickEvent(
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_SOURCE, source.key)
    }

    /**
     * Also names the restaurant the user picked.
     */
    constructor(source: EventSource, address: String?, restaurantId: Long?) : this(source) {
        put(KEY_ADDRESS, address)
        put(KEY_RESTAURANT_ID, restaurantId)
    }

    private companion object {
        const val EVENT_NAME = "change_restaurant_click"
        const val KEY_SOURCE = "source"
        const val KEY_ADDRESS = "address"
        const val KEY_RESTAURANT_ID = "restaurant_id"
    }
}
