/*
 * Builds a payment method from the first saved card. The saved-cards Single is flat-mapped into
 * the mapper's Maybe, or into an empty Maybe when the list is empty.
 */
package app.payment

import app.payment.usecase.api.GetSavedCardsUseCase2
import app.cart.domain.BankCardMapper
import app.cart.domain.CardRefreshLoader
import io.reactivex.Maybe
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

internal class AddedCardPaymentMethodProvider(
    private val getSavedCardsUseCase: GetSavedCardsUseCase2,
    private val createAddedCardPaymentMethodDtoUseCase: BankCardMapper
) : CardRefreshLoader {
    override fun invoke(): Maybe<PaymentMethodDto> {
        return getSavedCardsUseCase()
            .flatMapMaybe {
                val card = it.firstOrNull()
                if (card != null) {
                    // Later cards are ignored, and the mapper's own Maybe decides whether a value
                    // is emitted.
                    createAddedCardPaymentMethodDtoUseCase(card)
                } else {
                    Maybe.empty()
                }
            }
    }
}
