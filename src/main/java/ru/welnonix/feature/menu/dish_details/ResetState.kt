/*
 * Stateless reducer that clears isAddedToCart, leaving every other field unchanged.
 */
package ru.welnonix.feature.menu.dish_details

import dishdetailsstate.DishDetailsState

internal object ResetState : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState) = state.copy(isAddedToCart = false)
}
