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

    private companion object {
        const val EVENT_NAME = "change_restaurant_click"
        const val KEY_SOURCE = "source"
    }
}
