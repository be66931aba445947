/*
 * Reducer that sets isLoading to true and keeps every other state field.
 */
package ru.welnonix.feature.menu.dish_details

import state.DishDetailsState

object SetLoadingFlagState : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(isLoading = true)
}
