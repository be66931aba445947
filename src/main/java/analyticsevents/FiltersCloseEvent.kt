package analyticsevents

import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * The restaurant filters were reset and the filter screen closed.
 */
class FiltersCloseEvent : AnalyticsEvent(EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "restaurant_filters_close"
    }
}
