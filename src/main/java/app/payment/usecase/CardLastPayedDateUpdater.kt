/*
 * Records a card's last-paid timestamp by passing the card id, the timestamp and the cached user's
 * id to the repository, then drops the repository's result so callers see only completion or
 * error.
 */
package app.payment.usecase

import app.payment.api.SetCardLastPayedDateUseCase
import repository.PaymentCardRepository
import profileusecases.GetCachedUserDataUseCase
import io.reactivex.Completable

class CardLastPayedDateUpdater(
    private val paymentCardRepository: PaymentCardRepository,
    private val cachedUserDataUseCase: GetCachedUserDataUseCase
) : SetCardLastPayedDateUseCase {

    override fun setLastPayedDate(cardId: Long, lastPayedDate: Long): Completable {
        return paymentCardRepository
            .setCardLastPayedDate(cardId, lastPayedDate, cachedUserDataUseCase().id)
            .ignoreElement()
    }
}
