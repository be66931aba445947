/*
 * Reducer that sets isSecondaryLoading to false and leaves the main isLoading flag untouched.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

private object HideSecondaryLoadingState : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        isSecondaryLoading = false
    )
}
