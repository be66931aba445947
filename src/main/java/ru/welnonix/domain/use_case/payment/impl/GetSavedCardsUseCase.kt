/*
 * Fetches the current user's saved payment cards from the repository, wrapped through
 * RxUtils.subscribeOnIoSingle, and keeps only the elements that are BaseBankCard instances.
 */
package ru.welnonix.domain.use_case.payment.impl

import app.analytics.ProfileAvatarInteractor
import app.rx2.RxUtils
import io.reactivex.Single
import ru.welnonix.domain.model.payment.BaseBankCard
import repository.PaymentCardRepository
import app.payment.usecase.api.GetSavedCardsUseCase2

class GetSavedCardsUseCase(private val paymentCardRepository: PaymentCardRepository,
                           private val userInteractor: ProfileAvatarInteractor) :
        GetSavedCardsUseCase2 {

    override fun invoke(): Single<List<BaseBankCard>> {
        // The user profile id is read when invoke runs, not when the returned Single is
        // subscribed.
        return RxUtils.subscribeOnIoSingle(paymentCardRepository.getSavedCards(userInteractor.getUserProfile().id))
                .map {
                    // Elements of any other type are dropped, so the result can be empty even when
                    // the repository returned cards.
                    it.filterIsInstance<BaseBankCard>()
                }
    }

}
