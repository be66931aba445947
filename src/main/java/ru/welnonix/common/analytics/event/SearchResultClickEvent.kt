/*
 * Records a tap on a search result with the source key and the search text exactly as passed in.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

class SearchResultClickEvent(source: EventSource, searchText: String) : AnalyticsEvent("search_result_click") {
    private companion object {
        const val SOURCE_KEY = "source"
        const val SEARCH_TEXT_KEY = "search_text"
    }
    
    init {
        put(SOURCE_KEY, source.key)
        put(SEARCH_TEXT_KEY, searchText)
    }
}
