package ru.welnonix.domain.model.menu.search

/**
 * A category whose name matches the search query.
 */
data class SearchCategoryItem(
    val name: String
) : SearchResultItem()
