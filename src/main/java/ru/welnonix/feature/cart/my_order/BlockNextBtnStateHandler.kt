/*
 * Turns the presenter's handleNextBtnState into a function value, so each next-button block reason
 * received is passed straight to it.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.domain.interactor.cart.CartInteractor

internal class BlockNextBtnStateHandler(private val self: CartMyOrderStepPresenter) : (CartInteractor.NextButtonBlockReason) -> Unit {
    override fun invoke(nextBtnState: CartInteractor.NextButtonBlockReason) {
        self.handleNextBtnState(nextBtnState)
    }
}
