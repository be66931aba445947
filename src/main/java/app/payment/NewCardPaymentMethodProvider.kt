/*
 * Supplies the new-card payment option. The Maybe always emits that single object and never
 * completes empty.
 */
package app.payment

import app.cart.domain.CardsLoader
import io.reactivex.Maybe
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class NewCardPaymentMethodProvider : CardsLoader {

    override operator fun invoke(): Maybe<PaymentMethodDto.Card.New> = Maybe.fromCallable {
        PaymentMethodDto.Card.New
    }
}
