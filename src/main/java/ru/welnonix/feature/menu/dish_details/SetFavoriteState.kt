/*
 * Reducer that records the given favorite value and clears isFavoriteUpdating in one copy.
 */
package ru.welnonix.feature.menu.dish_details

import state.DishDetailsState

class SetFavoriteState(
    private val isFavorite: Boolean,
) : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(isFavorite = isFavorite, isFavoriteUpdating = false)
}
