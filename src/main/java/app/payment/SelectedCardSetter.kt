/*
 * Makes the given card the cart's selected payment method, marked enabled; a null card is passed
 * on as null and clears the selection.
 */
package app.payment

import app.cart.domain.CardConsumer
import app.cart.domain.PaymentMethodConsumer
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.BaseBankCard

class SelectedCardSetter(
    private val setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer
) : CardConsumer {

    override operator fun invoke(card: BaseBankCard?) = setSelectedPaymentMethodDtoUseCase.accept(
        card?.let { PaymentMethodDto.Card.Added(true, card) }
    )
}
