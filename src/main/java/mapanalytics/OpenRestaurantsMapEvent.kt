package mapanalytics

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * The restaurants map was opened; without a source it was opened from its own tab.
 */
class OpenRestaurantsMapEvent @JvmOverloads constructor(
    source: EventSource? = null
) : AnalyticsEvent(EVENT_NAME) {

    init {
        source?.let { put(KEY_SOURCE, it.key) }
    }

    private companion object {
        const val EVENT_NAME = "open_restaurants_map"
        const val KEY_SOURCE = "source"
    }
}
