/*
 * Stateless reducer that turns isFirstFlag and isSecondFlag off, keeping every other field.
 */
package ru.welnonix.feature.menu.dish_details

import dishdetailsstate.DishDetailsState

internal object ClearFlags : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState) = state.copy(isFirstFlag = false, isSecondFlag = false)
}
