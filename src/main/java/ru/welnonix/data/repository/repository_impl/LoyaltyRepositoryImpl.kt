/*
 * Loads bonus card balances for a token and turns each balance into a card by its type. The result
 * is kept as the current cards. Every change through setCards, from a load or from clear, replaces
 * cards and is pushed to observers. The PublishSubject keeps no value, so a new observer gets only
 * later changes and should read cards for the current one.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import repository.LoyaltyRepository
import ru.welnonix.data.network.model.payment.JsonBkCardBalanceResponse
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.domain.model.payment.bonuscard.IBonusCard
import ru.welnonix.domain.model.payment.bonuscard.KingClubCard
import ru.welnonix.domain.model.payment.bonuscard.MindBoxCard
import ru.welnonix.domain.model.payment.bonuscard.PlusTechCard

/**
 * Keeps the user's bonus cards from the last load. Cards of an unknown type are skipped.
 */
class LoyaltyRepositoryImpl(
    private val userProfileRemoteDataSource: UserProfileRemoteDataSource
) : LoyaltyRepository {

    private val cardUpdatesSubject = PublishSubject.create<Collection<IBonusCard>>()

    /**
     * Volatile, so a load finishing on another thread is seen by later readers of cards.
     */
    @Volatile
    override var cards: Collection<IBonusCard> = emptyList()
        private set

    override fun loadCards(token: String): Single<List<IBonusCard>> =
        userProfileRemoteDataSource.getBonusCardBalances(token)
            .map { balances -> balances.mapNotNull { toBonusCard(it) } }
            .doOnSuccess { setCards(it) }

    override fun observeCardUpdates(): Observable<Collection<IBonusCard>> = cardUpdatesSubject.hide()

    override fun clear() {
        setCards(emptyList())
    }

    /**
     * The field is written before observers are notified, so an observer reading cards sees the
     * new collection.
     */
    private fun setCards(newCards: Collection<IBonusCard>) {
        cards = newCards
        cardUpdatesSubject.onNext(newCards)
    }

    /**
     * The card type is matched against each card class's service constant; an unknown type returns
     * null, which mapNotNull drops.
     */
    private fun toBonusCard(json: JsonBkCardBalanceResponse): IBonusCard? =
        when (json.cardType) {
            PlusTechCard.SERVICE -> PlusTechCard(json)
            MindBoxCard.SERVICE -> MindBoxCard(json)
            KingClubCard.SERVICE_NAME -> KingClubCard(json)
            else -> null
        }
}
