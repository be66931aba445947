/*
 * Reacts to the outcome of a cart change for an upsale dish. A rule-breaking status is shown as an
 * alert through the view model. Otherwise, events go out on the view model's event hub, and the
 * upsale dish is swapped for its updated version.
 */
package ru.welnonix.feature.menu.dish_details

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus

private class CartChangeResultHandler(
    oldCount: Int,
    newCount: Int,
    viewModel: DishDetailsViewModel,
    newUpsaleDish: IDish,
    upsaleDish: IDish
) : Function1<CartChangeResultStatus, Unit> {

    private val oldCount = oldCount
    private val newCount = newCount
    private val viewModel = viewModel
    private val newUpsaleDish = newUpsaleDish
    private val upsaleDish = upsaleDish

    override fun invoke(status: CartChangeResultStatus) {
        // When the rules are broken, no events are sent and the upsale dish stays as it was.
        if (status.isBreakRules) {
            viewModel.showAlertByStatus(status)
        } else {
            // Fires only on a move from zero to a positive count. For example, 0 to 1 sends
            // UpsaleDishAdded, while 1 to 2 sends nothing.
            if (oldCount == 0 && newCount > 0) {
                viewModel.eventHub.accept(DishDetailsEvent.UpsaleDishAdded(newUpsaleDish.getPublicId()))
            }
            // Depends only on the old count and the previous dish's modifier id, and sends that
            // previous dish's id.
            if (oldCount == 0 && upsaleDish.getModifierId() != null) {
                viewModel.eventHub.accept(DishDetailsEvent.UpsaleModifierSelected(upsaleDish.getPublicId()))
            }
            viewModel.changeUpsaleDish(newUpsaleDish)
        }
    }
}
