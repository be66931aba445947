/*
 * Reducer that returns a copy of the state with isLoading set to false.
 */
package ru.welnonix.feature.menu.dish_details

import state.DishDetailsState

object ClearBundleFlagState : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(isLoading = false)
}
