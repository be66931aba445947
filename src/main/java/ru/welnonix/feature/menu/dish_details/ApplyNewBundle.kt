/*
 * A state reducer that swaps in a new full dish details bundle, leaving every other field of the
 * state unchanged.
 */
package ru.welnonix.feature.menu.dish_details

import feature.menu.dishdetails.DishDetailsState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

internal class ApplyNewBundle(
    private val newBundle: FullDishDetailsBundle
) : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState) =
        state.copy(
            fullDishDetailsBundle = newBundle,
        )
}
