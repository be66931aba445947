/*
 * Marks a bank card as selected by first handing the card, or null, to the cart card consumer,
 * then storing a non-null card as selected for the current user through the repository.
 */
package ru.welnonix.domain.use_case.payment.impl

import app.analytics.ProfileAvatarInteractor
import app.cart.domain.CardConsumer
import io.reactivex.Completable
import ru.welnonix.domain.model.payment.BaseBankCard
import repository.PaymentCardRepository
import ru.welnonix.domain.use_case.payment.SetCardSelected

class SetCardSelectedUseCase(
        private val userInteractor: ProfileAvatarInteractor,
        private val paymentCardRepository: PaymentCardRepository,
        private val setCachedCartCardSelectedUseCase: CardConsumer
) : SetCardSelected {
    override operator fun invoke(card: BaseBankCard?): Completable {
        // This runs as soon as invoke is called, so the consumer sees the card even if the
        // returned Completable is never subscribed or fails.
        setCachedCartCardSelectedUseCase(card)
        // A null card reaches only the consumer, and an already complete Completable is returned.
        return if (card != null) paymentCardRepository.setCardSelected(card.primaryId, userInteractor.getUserProfile().id)
        else Completable.complete()
    }
}
