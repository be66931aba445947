/*
 * Reads the cart's stored deferred order time on each call; the result may be null.
 */
package cart.deferred

import app.cart.storage.CartService
import app.callbacks.DateTimeInvoker
import org.joda.time.DateTime

class DeferredOrderTimeProvider(
    private val cartRepository: CartService
) : DateTimeInvoker {
    override fun invoke(): DateTime? = cartRepository.deferredOrderTime
}
