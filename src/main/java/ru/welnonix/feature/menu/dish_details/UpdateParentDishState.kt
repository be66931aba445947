/*
 * Reducer that puts the new parent bundle into the state and runs the result through the view
 * model's updatePriceAndLimits, whose output becomes the new state.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle
import state.DishDetailsState

class UpdateParentDishState(
    private val viewModel: DishDetailsViewModel,
    private val newBundle: FullDishDetailsBundle.ParentDish,
) : (DishDetailsState) -> DishDetailsState {

    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(
            bundle = newBundle,
        ).let(viewModel::updatePriceAndLimits)

}
