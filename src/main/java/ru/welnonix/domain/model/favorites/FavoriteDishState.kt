/*
 * Three favorite-mark states for a dish; Loading keeps the favorite value.
 */
package ru.welnonix.domain.model.favorites

sealed class FavoriteDishState {
    data class Loading(val isFavorite: Boolean) : FavoriteDishState()

    data object Favorite : FavoriteDishState()

    data object NotFavorite : FavoriteDishState()
}
