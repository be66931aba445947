/*
 * Reducer for a successful size load that stores the rebuilt parent bundle and clears
 * isDishLoading; withDetails resets only when the loaded taste was the selected one.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle
import state.DishDetailsState

class LoadSizeSuccessState(
    private val bundle: FullDishDetailsBundle,
    private val taste: DishTaste,
    private val newBundle: FullDishDetailsBundle.ParentDish,
) : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState =
        state.copy(
            isDishLoading = false,
            bundle = newBundle,
            withDetails = if ((bundle as FullDishDetailsBundle.ParentDish).selectedTaste == taste) {
                false
            } else {
                state.withDetails
            },
        )
}
