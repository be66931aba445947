/*
 * Reads the cart's selected payment method on the caller's thread, returning null when the cart
 * holds none.
 */
package app.payment

import app.cart.domain.PaymentMethodProvider
import app.cart.storage.CartService
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class CartPaymentMethodProvider(
    private val cartRepository: CartService
) : PaymentMethodProvider {

    override operator fun invoke(): PaymentMethodDto? =
        cartRepository.paymentMethodDto
}
