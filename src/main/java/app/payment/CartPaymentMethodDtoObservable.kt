/*
 * Exposes the cart's stream of selected payment methods, passing the repository observable through
 * unchanged.
 */
package app.payment

import app.cart.domain.CardObservableProvider
import app.cart.storage.CartService
import io.reactivex.Observable
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class CartPaymentMethodDtoObservable(
    private val cartRepository: CartService
) : CardObservableProvider {

    override operator fun invoke(): Observable<PaymentMethodDto> =
        cartRepository.observePaymentMethodDto()
}
