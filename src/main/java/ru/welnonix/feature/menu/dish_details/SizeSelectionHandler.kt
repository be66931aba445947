/*
 * Handles a size pick for a taste. It copies the parent bundle with that taste and size, pushes it
 * into the view model's state, and reloads the taste or size if either is in an error state.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.dish_details.DishTasteState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

class SizeSelectionHandler(
    private val bundle: FullDishDetailsBundle,
    private val tasteToSelect: DishTaste,
    private val viewModel: DishDetailsViewModel,
) : (DishSize) -> Unit {

    override fun invoke(selectedSize: DishSize) {
        val newBundle = (bundle as FullDishDetailsBundle.ParentDish)
            .copy(
                selectedTaste = tasteToSelect,
                selectedSize = selectedSize,
            )
        val newChildDish = newBundle.childDishMap[tasteToSelect]

        val selectedDishDetails = newBundle.selectedFullDishDetails

        // The state is updated first, so the new selection is already in state before any reload
        // begins.
        viewModel.changeState(UpdateParentDishState(viewModel, newBundle))

        // The first true branch wins: a taste error reloads the whole taste and skips the size
        // check, and with neither error nothing loads.
        when {
            newChildDish is DishTasteState.Error -> viewModel.loadTaste(
                dish = bundle.mergedDishOptions,
                taste = tasteToSelect,
            )

            selectedDishDetails is FullDishDetails.Error -> viewModel.loadSize(tasteToSelect, selectedSize)
        }
    }

}
