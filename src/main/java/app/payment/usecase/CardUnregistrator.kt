/*
 * Removes a saved bank card in three ordered steps: it unregisters the card with the auth token,
 * deletes its payment method by unique code, then clears the selected payment method if that was
 * this card. Each later step is wrapped in defer, so it is built and run only after the previous
 * step completes, and an error at any step stops the rest.
 */
package app.payment.usecase

import auth.GetAuthTokenUseCase
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import app.payment.api.SelectPaymentMethodUseCase
import repository.PaymentCardRepository
import io.reactivex.Completable
import io.reactivex.CompletableSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.payment.BaseBankCard

class CardUnregistrator(
    private val authTokenUseCase: GetAuthTokenUseCase,
    private val paymentCardRepository: PaymentCardRepository,
    private val selectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer
) : SelectPaymentMethodUseCase {

    private fun deleteCard(card: BaseBankCard): CompletableSource {
        return paymentCardRepository.deletePaymentMethod(card.uniqueCode)
    }

    private fun clearIfSelected(card: BaseBankCard): CompletableSource {
        val selected = selectedPaymentMethodDtoUseCase()
        // Cards are matched by uniqueCode rather than by object identity, so an equal copy of the
        // selected card still clears it; any other selection, including none, is left as is.
        return if (selected is PaymentMethodDto.Card.Added && selected.card.uniqueCode == card.uniqueCode) {
            Completable.fromCallable { clearSelection() }
        } else {
            Completable.complete()
        }
    }

    private fun clearSelection() {
        setSelectedPaymentMethodDtoUseCase.accept(null)
    }

    override operator fun invoke(card: BaseBankCard): Completable {
        // The token is read when invoke is called, but the selection check runs only after
        // deletion, so it sees the selection as it stands at that moment.
        return paymentCardRepository
            .unregisterCard(authTokenUseCase().orEmpty(), card = card)
            .andThen(Completable.defer { deleteCard(card) })
            .andThen(Completable.defer { clearIfSelected(card) })
    }
}
