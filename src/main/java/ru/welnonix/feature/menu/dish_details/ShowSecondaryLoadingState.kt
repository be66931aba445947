/*
 * Reducer that turns on isSecondaryLoading, separate from the main isLoading flag.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

private object ShowSecondaryLoadingState : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        isSecondaryLoading = true
    )
}
