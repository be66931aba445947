/*
 * Returns the cart service's current Sber Sbasibo state on each invoke.
 */
package app.cart.adapter

import app.callbacks2.SberStateProvider
import app.cart.storage.CartService

class SberSbasiboStateQueryImpl(
    private val cartRepository: CartService
) : SberStateProvider {
    
    override fun invoke() = cartRepository.getSberSbasiboState()
}
