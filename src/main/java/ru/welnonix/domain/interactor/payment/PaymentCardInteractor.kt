package ru.welnonix.domain.interactor.payment

import schedulers.SchedulerProvider
import app.analytics.ProfileAvatarInteractor
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Completable
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import repository.PaymentCardRepository

class PaymentCardInteractor(
    private val repository: PaymentCardRepository,
    private val userInteractor: ProfileAvatarInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
) {
    var hasNewCardInSession = false

    val bankCards: Observable<List<IPaymentMethod>>
        get() = repository.getSavedCards(userInteractor.getUserProfile().id)
            .subscribeOn(SchedulerProvider.backgroundScheduler())
            .toObservable()

    fun getCardsInfo(cards: Collection<IPaymentMethod>, useCache: Boolean): Single<List<BaseBankCard>> {
        val actualCards = mutableListOf<BaseBankCard>()
        // Payment methods that are not BaseBankCard are dropped.
        val filteredCards = cards.filterIsInstance<BaseBankCard>()
        val cardsByReference: Map<String, List<BaseBankCard>> = filteredCards.groupBy { it.reference }
        // Keeps one card per reference: the first in input order with a non-zero primaryId. If a
        // group has none, first throws NoSuchElementException from getCardsInfo itself, not as a
        // Single error.
        val validCards = cardsByReference.map { entry -> entry.value.first { it.primaryId != 0L } }
        actualCards.addAll(validCards)
        return repository.updateCardsInfo(authSessionInteractor.token, userInteractor.getUserProfile().id, actualCards, useCache)
    }

    fun loadRegisteredCard(): Single<BaseBankCard> {
        return repository.loadRegisteredCard(authSessionInteractor.token, userInteractor.getUserProfile().id)
            .doOnSuccess { hasNewCardInSession = true }
    }

    @Deprecated(message = "Только в старой корзине")
    fun setCardLastPayedDate(id: Long, date: Long): Maybe<Int> {
        return repository.setCardLastPayedDate(id, date, userInteractor.getUserProfile().id)
    }

    fun setCardSelected(id: Long): Completable {
        return repository.setCardSelected(id, userInteractor.getUserProfile().id)
    }
}
