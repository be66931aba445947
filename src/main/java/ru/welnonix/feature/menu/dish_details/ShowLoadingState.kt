/*
 * Reducer that returns a copy of the state with isLoading set to true.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

internal object ShowLoadingState : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        isLoading = true
    )
}
