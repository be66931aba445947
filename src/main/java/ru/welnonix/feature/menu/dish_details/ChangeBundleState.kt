/*
 * Reducer that replaces the bundle with the given parent-dish bundle and keeps every other field
 * of the state as it was.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

private class ChangeBundleState(
    private val newBundle: FullDishDetailsBundle.ParentDish
) : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(it: DishDetailsState) = it.copy(
        bundle = newBundle
    )
}
