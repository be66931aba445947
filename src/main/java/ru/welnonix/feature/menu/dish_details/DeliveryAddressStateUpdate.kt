/*
 * Picks the state after a delivery address choice. With the user's own address it only flags the
 * cart for update; otherwise the view model builds the new state.
 */
package ru.welnonix.feature.menu.dish_details

import uistate.DishDetailsState

private class DeliveryAddressStateUpdate(
    private val isMyAddressSelected: Boolean,
    private val viewModel: DishDetailsViewModel
) : Function1<DishDetailsState, DishDetailsState> {

    override fun invoke(oldState: DishDetailsState) =
        if (isMyAddressSelected) {
            oldState.copy(needUpdateCart = true)
        } else {
            viewModel.updateDeliveryInfo(oldState)
        }
}
