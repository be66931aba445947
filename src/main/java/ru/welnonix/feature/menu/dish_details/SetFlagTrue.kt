/*
 * Stateless reducer that sets isAddedToCart to true, leaving other fields unchanged.
 */
package ru.welnonix.feature.menu.dish_details

import dishdetailsstate.DishDetailsState

internal object SetFlagTrue : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState) = state.copy(isAddedToCart = true)
}
