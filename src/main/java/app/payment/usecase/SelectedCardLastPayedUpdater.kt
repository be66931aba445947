/*
 * Stamps the currently selected card with the current time, in whole seconds, as its last-paid
 * date. Because the work is wrapped in defer, the selection and the clock are read at subscription
 * rather than when invoke is called. Any selection that is not an added card completes without
 * doing anything.
 */
package app.payment.usecase

import app.cart.domain.PaymentMethodProvider
import app.payment.api.SelectedCardLastPayedDateUseCase
import app.payment.api.SetCardLastPayedDateUseCase
import io.reactivex.Completable
import io.reactivex.CompletableSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class SelectedCardLastPayedUpdater(
    private val selectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val setCardLastPayedDateUseCase: SetCardLastPayedDateUseCase,
) :
    SelectedCardLastPayedDateUseCase {

    private fun updateIfCardAdded(): CompletableSource {
        val selected = selectedPaymentMethodDtoUseCase()
        return if (selected is PaymentMethodDto.Card.Added) {
            val cardId = selected.card.primaryId
            // Integer division truncates toward zero, for example 12999 ms becomes 12 s.
            val timestampInSeconds = System.currentTimeMillis() / 1000
            setCardLastPayedDateUseCase.setLastPayedDate(cardId, timestampInSeconds)
        } else {
            Completable.complete()
        }
    }

    override fun invoke(): Completable {
        return Completable.defer { updateIfCardAdded() }
    }
}
