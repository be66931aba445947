/*
 * Builds the search_result_view analytics event from a source key, the query text, the list of
 * results and a count.
 */
package app.analytics.search

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class SearchResultEvent(
    private val source: EventSource,
    searchText: String,
    searchResult: List<String>,
    searchResultCount: Int
) : AnalyticsEvent("search_result_view") {

    init {
        put("source", source.key)
        put("search_text", searchText)
        // The results are joined with semicolons, so ["a", "b"] is sent as "a;b".
        put("search_result", joinSearchResults(searchResult))
        // The count is passed in separately and is not taken from the list, so the two values can
        // differ.
        put("search_result_count", searchResultCount)
    }

    private fun joinSearchResults(searchResult: List<String>): String {
        return searchResult.joinToString(";")
    }

    companion object
}
