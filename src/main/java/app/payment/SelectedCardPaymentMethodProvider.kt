/*
 * Refreshes a selected Sberbank card. When the selection is an added SberbankBankCard, saved cards
 * are searched for one with the same uniqueCode, and the selection is replaced by a copy holding
 * that card. Any other selection completes at once, while a missing match or any error completes
 * silently because of onErrorComplete.
 */
package app.payment

import app.payment.usecase.api.GetSavedCardsUseCase2
import app.cart.domain.CompletablePaymentProvider
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import io.reactivex.Completable
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard

internal class SelectedCardPaymentMethodProvider(
    private val getSavedCardsUseCase: GetSavedCardsUseCase2,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer
) : CompletablePaymentProvider {
    override fun invoke(): Completable {
        // Read eagerly when invoke runs, not on subscription, so matching uses the selection as it
        // was at that call.
        val selectedPaymentMethodDto = getSelectedPaymentMethodDtoUseCase()
        return if (selectedPaymentMethodDto is PaymentMethodDto.Card.Added && selectedPaymentMethodDto.card is SberbankBankCard) {
            getSavedCardsUseCase()
                .flattenAsObservable { it }
                .filter { it is SberbankBankCard && it.uniqueCode == selectedPaymentMethodDto.card.uniqueCode }
                .firstOrError()
                .flatMapCompletable { bankCard ->
                    Completable.fromCallable {
                        setSelectedPaymentMethodDtoUseCase.accept(selectedPaymentMethodDto.copy(card = bankCard))
                    }
                }.onErrorComplete()
        } else {
            Completable.complete()
        }
    }
}
