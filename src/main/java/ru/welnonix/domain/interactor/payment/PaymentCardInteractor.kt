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
import app.payment.api.GetAcquiringTypeUseCase
import ru.welnonix.data.model.AcquiringType
import ru.welnonix.domain.model.payment.card.CardRegistrationInfo
import ru.welnonix.domain.model.payment.card.CardRegistrationType

class PaymentCardInteractor(
    private val repository: PaymentCardRepository,
    private val userInteractor: ProfileAvatarInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val acquiringTypeUseCase: GetAcquiringTypeUseCase,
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
        // Keeps one card per reference: the first in input order with a non-zero primaryId. A
        // group that has none is skipped.
        val validCards = cardsByReference.mapNotNull { entry -> entry.value.firstOrNull { it.primaryId != 0L } }
        actualCards.addAll(validCards)
        return repository.updateCardsInfo(authSessionInteractor.token, userInteractor.getUserProfile().id, actualCards, useCache)
    }

    fun loadRegisteredCard(): Single<BaseBankCard> {
        return repository.loadRegisteredCard(authSessionInteractor.token, userInteractor.getUserProfile().id)
            .doOnSuccess { hasNewCardInSession = true }
    }

    /**
     * Registers a new card for the older screens, which pass the card type as a number: 5 is a
     * Sber card, any other number a card of the configured acquirer.
     */
    fun registerBankCard(cardType: Int): Single<CardRegistrationInfo> {
        val type = toRegistrationType(cardType)
        return repository.registerCard(authSessionInteractor.token, type, acquiringTypeUseCase.resolve(type))
    }

    /**
     * The acquirer of the card type in the form the older 3DS screens take.
     */
    fun getAcquiringType(cardType: Int): AcquiringType =
        AcquiringType.valueOf(acquiringTypeUseCase.resolve(toRegistrationType(cardType)).name)

    /**
     * The card bound by the last successful [registerBankCard], saved and selected.
     */
    fun loadCardAfterRegistering(): Single<BaseBankCard> = loadRegisteredCard()

    private fun toRegistrationType(cardType: Int) =
        if (cardType == 5) CardRegistrationType.SBER else CardRegistrationType.OTHER

    @Deprecated(message = "Только в старой корзине")
    fun setCardLastPayedDate(id: Long, date: Long): Maybe<Int> {
        return repository.setCardLastPayedDate(id, date, userInteractor.getUserProfile().id)
    }

    fun setCardSelected(id: Long): Completable {
        return repository.setCardSelected(id, userInteractor.getUserProfile().id)
    }

    /**
     * Unregisters the card on the server, then removes it from the stored cards; emits true once
     * both are done.
     */
    fun deleteCard(card: BaseBankCard): Observable<Boolean> {
        return repository.unregisterCard(authSessionInteractor.token, card)
            .andThen(repository.deletePaymentMethod(card.uniqueCode))
            .andThen(Observable.just(true))
    }
}
