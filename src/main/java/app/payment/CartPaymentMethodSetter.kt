/*
 * Stores the given payment method, or null to clear it, as the cart's selection, then has the cart
 * write its payment data to preferences.
 */
package app.payment

import app.cart.domain.PaymentMethodConsumer
import app.cart.storage.CartService
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class CartPaymentMethodSetter(
    private val cartRepository: CartService
) : PaymentMethodConsumer {

    override fun accept(dto: PaymentMethodDto?) {
        cartRepository.paymentMethodDto = dto
        cartRepository.savePaymentMethodDataToPref()
    }
}
