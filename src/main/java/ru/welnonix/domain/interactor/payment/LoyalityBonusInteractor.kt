/*
 * Exposes the user's loyalty cards from the loyalty repository and derives views of them: the
 * first active card, the first KingClubBonusCard, and that card's balance minus the basket's cost
 * in its own currency. The card getters re-read the repository on every access, so values follow
 * its current state. The remaining methods pass straight through to the API service and the
 * profile and loyalty repositories, with the user token supplied from the profile repository.
 */
package ru.welnonix.domain.interactor.payment

import io.reactivex.Observable
import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.api_impl.BonusCardTransaction
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.model.api.api_interface.IUserInfo
import ru.welnonix.refactor.tmp.repository.BasketRepository2
import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.domain.model.payment.bonuscard.KingClubBonusCard
import ru.welnonix.util.RxUtil
import javax.inject.Inject

class LoyalityBonusInteractor @Inject constructor(
    private val profileRepository: UserRepository,
    private val loyaltyRepository: LoyaltyBonusRepository,
    private val basketRepository: BasketRepository2,
    private val apiService: ApiService

) {

    val activeBonusCard: BonusCard?
        get() {
            // Returns the first card whose status is ACTIVE, or null when there are no cards or
            // none is active.
            return if (loyalityCards.isEmpty()) null else loyalityCards.firstOrNull { it?.status == BonusCardStatus.ACTIVE }
        }

    /**
     * Balance = card balance − sum of (coronasPrice × count) over the basket items. For example, a
     * balance of 500 with items 2×100 and 1×50 gives 500 − 250 = 250. The value is 0 when there is
     * no King Club card, and it can go negative when the basket costs more than the balance.
     */
    val kingClubBalanceWithBasket: Long
        get() {
            var balanceWithBasket: Long = 0
            val kingClubCard = kingClubCard
            kingClubCard?.let { card ->
                basketRepository.orderItems.forEach {
                    balanceWithBasket += it.coronasPrice * it.count
                }
                balanceWithBasket = card.balance.actualPriceAsLong - balanceWithBasket
            }
            return balanceWithBasket
        }

    /**
     * Picks by type alone, whatever the card's status.
     */
    val kingClubCard: BonusCard?
        get() = loyalityCards.firstOrNull { it is KingClubBonusCard }

    val loyalityCards: Collection<BonusCard>
        get() = loyaltyRepository.loyalityCards

    fun getTransactionsHistory(page: Int): Observable<List<BonusCardTransaction>> {
        return apiService.getBonusCardTransactions(page)
    }

    fun registerMindBoxCard(): Observable<RxUtil.Irrelevant> {
        return loyaltyRepository.registerMindBoxCard(profileRepository.token)
    }

    fun updateUserInfo(): Observable<IUserInfo> {
        return profileRepository.userInfo
    }
}
