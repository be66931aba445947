/*
 * Filters screen view state; it starts with all-off filters, and withFilters replaces them by
 * copy.
 */
package ru.welnonix.feature.restaurants.filter

import state.ViewState

data class RestaurantFiltersState(
    val filters: RestaurantFilters = RestaurantFilters(),
) : ViewState {
    fun withFilters(filters: RestaurantFilters) = copy(filters = filters)
}
