package ru.welnonix.feature.restaurants.filter

import viewevents.ViewEvent

sealed class RestaurantFiltersEvent : ViewEvent {
    /**
     * The only event; sent by submitFilters, clearFilters and sendCloseEvent.
     */
    data object CloseScreenEvent : RestaurantFiltersEvent()
}
