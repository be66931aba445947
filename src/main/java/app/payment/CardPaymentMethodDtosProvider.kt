/*
 * Turns the saved cards into added-card options, one per card in saved order, and appends the
 * new-card option after them.
 */
package app.payment

import app.payment.usecase.api.GetSavedCardsUseCase2 as GetSavedCardsUseCase
import app.cart.domain.BankCardMapper
import app.cart.domain.CardsLoader
import app.cart.domain.SavedCardsLoader
import io.reactivex.Maybe
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class CardPaymentMethodDtosProvider(
    private val getSavedCardsUseCase: GetSavedCardsUseCase,
    private val createAddedCardPaymentMethodDtoUseCase: BankCardMapper,
    private val createNewCardPaymentMethodDtoUseCase: CardsLoader
) : SavedCardsLoader {

    override operator fun invoke(): Maybe<List<PaymentMethodDto.Card>> = getSavedCardsUseCase()
        .flattenAsObservable { it }
        .concatMapMaybe<PaymentMethodDto.Card> { createAddedCardPaymentMethodDtoUseCase(it) }
        .concatWith(createNewCardPaymentMethodDtoUseCase())
        .toList()
        .toMaybe()
}
