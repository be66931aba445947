package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

/**
 * Sets isProcessing to true; the value comes from viewModel.state at the moment of the call.
 */
private class StartProcessingState(
    private val viewModel: DishDetailsViewModel
) : Function1<DishDetailsState, DishDetailsState> {

    // Copies the view model's current state rather than the passed one.
    override fun invoke(nothing: DishDetailsState) = viewModel.state.copy(
        isProcessing = true
    )
}
