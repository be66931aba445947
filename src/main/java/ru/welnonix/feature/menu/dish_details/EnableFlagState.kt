/*
 * Reducer that sets isLoading to true on a copy of the state.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

private object EnableFlagState : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        isLoading = true
    )
}
