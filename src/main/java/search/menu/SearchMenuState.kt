/*
 * Holds the query and results, and derives two flags from them: search starts at two or more
 * characters, and "no results" is reported only then.
 */
package search.menu

data class SearchMenuState(
    val searchQuery: String = "",
    val searchResults: List<SearchMenuItem> = emptyList()
) {
    val searchable : Boolean
        get() = searchQuery.length > 1

    val noResults : Boolean
        get() = searchable && searchResults.isEmpty()
}
