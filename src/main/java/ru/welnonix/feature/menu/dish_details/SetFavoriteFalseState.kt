/*
 * Reducer that marks a favorite update as running by setting isFavoriteUpdating to true.
 */
package ru.welnonix.feature.menu.dish_details

import state.DishDetailsState

object SetFavoriteFalseState : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState = state.copy(isFavoriteUpdating = true)
}
