/*
 * Gives the payment layer its loyalty bonus card data: cached cards, a background reload using the
 * session token, paged transaction history and a balance reduced by the cart's coronas cost. Every
 * card lookup reads loyaltyRepository.cards, so it sees only what the repository holds at that
 * moment. observeKingBonusesCardUpdate recomputes the cart-adjusted balance on each repository
 * update event.
 */
package ru.welnonix.domain.interactor.payment

import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Observable
import io.reactivex.Single
import app.cart.storage.CartService
import repository.LoyaltyRepository
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.domain.model.payment.bonuscard.IBonusCard
import ru.welnonix.domain.model.payment.bonuscard.KingClubCard
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.domain.model.profile.BonusCardTransaction
import schedulers.BackgroundScheduler
import javax.inject.Inject

class LoyaltyBonusInteractor @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val loyaltyRepository: LoyaltyRepository,
    private val cartRepository: CartService,
    private val userProfileRemoteDataSource: UserProfileRemoteDataSource,
) {
    fun getKingCardsFromCache(): Collection<IBonusCard> =
        loyaltyRepository.cards

    /**
     * The token is read when this method is called, not on subscription; subscribeOn moves the
     * load onto the background scheduler.
     */
    fun loadKingBonusCards(): Single<List<IBonusCard>> =
        loyaltyRepository
            .loadCards(authSessionInteractor.token)
            .subscribeOn(BackgroundScheduler.scheduler())

    /**
     * The emitted update value is ignored; each event maps to a balance computed at that instant
     * from the cards and cart.
     */
    fun observeKingBonusesCardUpdate(): Observable<Long> =
        loyaltyRepository.observeCardUpdates().map { getKingClubBalanceWithCart() }

    fun getActiveBonusCard(): IBonusCard? =
        if (loyaltyRepository.cards.isEmpty()) {
            null
        } else {
            loyaltyRepository.cards.find {
                it.status == BonusCardStatus.ACTIVE
            }
        }

    fun getKingClubCard(): IBonusCard? =
        loyaltyRepository.cards.find { it is KingClubCard }

    /**
     * No scheduler is set here, so this runs wherever the caller subscribes.
     */
    fun getTransactionsHistory(page: Int): Observable<List<BonusCardTransaction>> =
        userProfileRemoteDataSource.fetchTransactionsHistory(authSessionInteractor.token, page)

    fun clear() {
        loyaltyRepository.clear()
    }

    /**
     * For example, a balance of 500 with cart items of 100×2 and 50×1 coronas gives 500−250=250.
     * The result goes negative if the cart costs more than the balance, and with no KingClubCard
     * it is 0.
     */
    fun getKingClubBalanceWithCart() = getKingClubCard()?.let { card ->
        card.balance.actualPriceAsLong -
            cartRepository.getOrderItems().fold(0L) { acc, orderedItem ->
                acc + orderedItem.coronasPrice * orderedItem.rootCommodityCount
            }
    } ?: 0L
}
