/*
 * Applies the result of loading one size variant. It swaps the matching item inside the given
 * taste's state and copies the parent bundle with that updated map. It then sends a success or
 * error reducer to the view model. On error it also logs the cause quietly and emits an error
 * notification.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.R
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.dish_details.DishTasteState
import ru.welnonix.domain.model.menu.dish_details.FullDishDetails
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle

class LoadSizeResultHandler(
    private val bundle: FullDishDetailsBundle,
    private val viewModel: DishDetailsViewModel,
    private val taste: DishTaste,
    private val dishTasteState: DishTasteState,
) : (FullDishDetails) -> Unit {

    override fun invoke(updatedSizeVariant: FullDishDetails) {
        val parentBundle = (bundle as FullDishDetailsBundle.ParentDish)
        val updatedTasteMap = parentBundle.childDishMap.mapValues {
            if (it.key == taste) {
                // The taste's entry is rebuilt from the captured dishTasteState, which must be
                // Success or the cast throws; for example, items [A, B] with result B' (same
                // publicId as B) become [A, B'].
                val currentState = dishTasteState as DishTasteState.Success
                val updatedSizeSet = currentState.items.map {
                    if (it.dish.publicId == updatedSizeVariant.dish.publicId) {
                        updatedSizeVariant
                    } else {
                        it
                    }
                }
                currentState.copy(items = updatedSizeSet)
            } else {
                it.value
            }
        }

        val newBundle = parentBundle
            .copy(
                childDishMap = updatedTasteMap,
            )

        // A result that is neither Success nor Error changes no state and emits nothing.
        if (updatedSizeVariant is FullDishDetails.Success) {
            viewModel.changeState(
                LoadSizeSuccessState(bundle, taste, newBundle),
            )
        } else if (updatedSizeVariant is FullDishDetails.Error) {
            viewModel.changeState(
                LoadSizeErrorState(bundle, taste, newBundle),
            )
            viewModel.errorHandler.onErrorQuiet(updatedSizeVariant.cause)
            viewModel.eventHub.accept(
                DishDetailsEvent.Notification.Error(viewModel.resourceManager.getString(R.string.menu_error_get_details)),
            )
        }
    }

}
