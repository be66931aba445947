/*
 * Stateless reducer that turns isFirstFlag and isSecondFlag on, keeping every other field.
 */
package ru.welnonix.feature.menu.dish_details

import dishdetailsstate.DishDetailsState

internal object EnableFirstTwoFlags : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState) = state.copy(isFirstFlag = true, isSecondFlag = true)
}
