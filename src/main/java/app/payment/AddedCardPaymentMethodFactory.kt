/*
 * Wraps a saved bank card as an added-card payment option, and marks it enabled only when the
 * cart's current selection is that same card.
 */
package app.payment

import app.cart.domain.BankCardMapper
import app.cart.domain.PaymentMethodProvider
import io.reactivex.Maybe
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.BaseBankCard

class AddedCardPaymentMethodFactory(
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider
) : BankCardMapper {

    override operator fun invoke(card: BaseBankCard): Maybe<PaymentMethodDto.Card.Added> = Maybe.fromCallable {
        val selectedPaymentMethod = getSelectedPaymentMethodDtoUseCase()
        // A selection that is null, a new card or a different card gives false.
        val enabled = selectedPaymentMethod is PaymentMethodDto.Card.Added && selectedPaymentMethod.card == card
        PaymentMethodDto.Card.Added(enabled, card)
    }
}
