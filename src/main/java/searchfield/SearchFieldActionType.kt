package searchfield

/**
 * What the end icon of a search field does: start the search (empty field) or clear the query.
 */
enum class SearchFieldActionType {
    SEARCH,
    CLEAR,
}
