/*
 * Switches the cart into cook-now state when invoked, with no argument or result.
 */
package cart.deferred

import app.cart.storage.CartService
import app.callbacks.VoidInvoker

class CookNowStateSetter(
    private val cartRepository: CartService
) : VoidInvoker {
    override fun invoke() {
        cartRepository.setCookNowState()
    }
}
