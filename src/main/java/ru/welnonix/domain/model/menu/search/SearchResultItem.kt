/*
 * Sealed root of search results, letting when-expressions over its subtypes be exhaustive.
 */
package ru.welnonix.domain.model.menu.search

sealed class SearchResultItem
