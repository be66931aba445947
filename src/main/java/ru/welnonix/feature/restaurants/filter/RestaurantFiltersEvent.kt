/*
 * One-off screen event that tells the view to close the filters screen.
 */
package ru.welnonix.feature.restaurants.filter

import events.ViewEvent

sealed class RestaurantFiltersEvent : ViewEvent {
    data object CloseScreenEvent : RestaurantFiltersEvent()
}
