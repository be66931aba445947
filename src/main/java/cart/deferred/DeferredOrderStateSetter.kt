/*
 * Puts the cart into deferred state with the given time, passing a null time through unchanged.
 */
package cart.deferred

import app.cart.storage.CartService
import app.callbacks.DateTimeConsumer
import org.joda.time.DateTime

class DeferredOrderStateSetter(
    private val cartRepository: CartService
) : DateTimeConsumer {
    override fun invoke(deferredOrderTime: DateTime?) {
        cartRepository.setDeferredOrderState(deferredOrderTime)
    }
}
