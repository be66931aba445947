package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

/**
 * A restaurant was chosen from the search results; the query is the one in effect at that moment.
 */
class RestaurantSelectedEvent(
    source: EventSource,
    searchQuery: String?
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put(KEY_SOURCE, source.key)
        put(KEY_SEARCH_QUERY, searchQuery)
    }

    private companion object {
        const val EVENT_NAME = "restaurant_selected"
        const val KEY_SOURCE = "source"
        const val KEY_SEARCH_QUERY = "search_query"
    }
}
