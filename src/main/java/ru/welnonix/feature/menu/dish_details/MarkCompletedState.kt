/*
 * Reducer that returns a copy of the state with isCompleted set to true.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

private object MarkCompletedState : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        isCompleted = true
    )
}
