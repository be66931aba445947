/*
 * Outcome of initializing menu and restaurants: Success, or an Error whose flag defaults to false.
 */
package ru.welnonix.domain.model.menu_and_restaurants_initialization

sealed class MenuAndRestaurantsInitializationResult {
    data object Success : MenuAndRestaurantsInitializationResult()
    data class Error(val useFallbackErrorMessage: Boolean = false) : MenuAndRestaurantsInitializationResult()
}
