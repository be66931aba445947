/*
 * Reducer that returns a copy of the state with isLoading set to true, keeping other fields.
 */
package ru.welnonix.feature.menu.dish_details

import state.DishDetailsState

object ClearUpsaleFlagState : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(isLoading = true)
}
