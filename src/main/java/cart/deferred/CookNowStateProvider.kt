/*
 * Exposes the cart's cook-now flag as a BooleanInvoker, reading it anew on each call.
 */
package cart.deferred

import app.cart.storage.CartService
import app.callbacks.BooleanInvoker

class CookNowStateProvider(
    private val cartRepository: CartService
) : BooleanInvoker {
    override fun invoke(): Boolean = cartRepository.isCookNowState
}
