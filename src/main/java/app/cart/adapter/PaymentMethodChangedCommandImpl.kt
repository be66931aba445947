/*
 * Relays each invoke to the cart service as a payment-method-changed notification.
 */
package app.cart.adapter

import app.callbacks2.ActionRunner
import app.cart.storage.CartService

class PaymentMethodChangedCommandImpl(
    private val cartRepository: CartService
) : ActionRunner {
    
    override fun invoke() {
        cartRepository.notifyChangePaymentMethodDto()
    }
}
