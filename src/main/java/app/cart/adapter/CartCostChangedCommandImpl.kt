/*
 * Forwards each invoke to the cart interactor as a cart-cost-changed notification.
 */
package app.cart.adapter

import app.callbacks2.VoidAction
import ru.welnonix.domain.interactor.cart.CartInteractor

class CartCostChangedCommandImpl(
    private val cartInteractor: CartInteractor
) : VoidAction {
    override fun invoke() {
        cartInteractor.notifyCartCostChanged()
    }
}
