/*
 * Reducer that returns a copy of the state with isLoading false and other fields unchanged.
 */
package ru.welnonix.feature.menu.dish_details

import state.DishDetailsState

object ClearErrorState : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(isLoading = false)
}
