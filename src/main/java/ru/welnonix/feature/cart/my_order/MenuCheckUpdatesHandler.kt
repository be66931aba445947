/*
 * Function value that forwards each menu-check process state to the presenter's
 * handleMenuCheckUpdates, so the presenter handles every state it receives.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.domain.interactor.cart.CartInteractor

internal class MenuCheckUpdatesHandler(private val self: CartMyOrderStepPresenter) : (CartInteractor.MenuCheckProcessState) -> Unit {
    override fun invoke(menuCheckState: CartInteractor.MenuCheckProcessState) {
        self.handleMenuCheckUpdates(menuCheckState)
    }
}
