package restaurantanalytics

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * The change button of the delivery widget was tapped while pickup from a restaurant is chosen.
 */
class ChangeRestaurantTapEvent(
    source: EventSource
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_SOURCE, source.key)
    }

    private companion object {
        const val EVENT_NAME = "change_restaurant_tap"
        const val KEY_SOURCE = "source"
    }
}
