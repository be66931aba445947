/*
 * Models favorites as either unavailable or an available list of dishes paired with its
 * update-request state.
 */
package ru.welnonix.domain.model.favorites

sealed class FavoritesBundle {
    data object Unavailable: FavoritesBundle()

    data class Available(
        val favoriteDishes: List<FavoriteDish> = emptyList(),
        val updateRequestState: FavoriteDishesUpdateRequestState = FavoriteDishesUpdateRequestState.Undefined
    ) : FavoritesBundle() {
        companion object {
            /**
             * Shared instance with no dishes and an Undefined update state.
             */
            val EMPTY = Available()
        }
    }
}
