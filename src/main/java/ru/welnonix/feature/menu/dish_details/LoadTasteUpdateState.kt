/*
 * Reducer that writes a loaded Success state for one taste into the parent bundle's child dish
 * map. Every other taste and every other state field stays as it was.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.dish_details.DishTasteState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle
import state.DishDetailsState

class LoadTasteUpdateState(
    private val bundle: FullDishDetailsBundle,
    private val taste: DishTaste,
    private val success: DishTasteState.Success,
) : (DishDetailsState) -> DishDetailsState {
    override fun invoke(state: DishDetailsState): DishDetailsState {
        // The base is the captured bundle, not state.bundle, and it must be a ParentDish or the
        // cast throws; if the taste is not a key, the map is unchanged.
        val parentDish = bundle as FullDishDetailsBundle.ParentDish
        val newBundle = parentDish
            .copy(
                childDishMap = parentDish.childDishMap.mapValues {
                    if (it.key == taste) {
                        success
                    } else {
                        it.value
                    }
                },
            )
        return state.copy(
            bundle = newBundle,
        )
    }
}
