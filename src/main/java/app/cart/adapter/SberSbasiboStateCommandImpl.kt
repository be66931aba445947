/*
 * Pushes each reported Sber Sbasibo state into the cart service, where SberSbasiboStateQueryImpl
 * reads state from the same service type.
 */
package app.cart.adapter

import app.callbacks2.SberStateListener
import app.cart.storage.CartService
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState

class SberSbasiboStateCommandImpl(
    private val cartRepository: CartService
) : SberStateListener {
    
    override fun onStateChanged(sberSbasiboState: SberSbasiboState) {
        cartRepository.setSberSbasiboState(sberSbasiboState)
    }
}
