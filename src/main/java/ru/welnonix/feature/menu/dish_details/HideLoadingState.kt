/*
 * Reducer that sets isLoading to false on a copy of the state.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

internal object HideLoadingState : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        isLoading = false
    )
}
