/*
 * Reports the King Club bonus balance as a Single. When offline it uses the interactor's cached
 * card state, and when online it loads the cards again. Online, a load that yields no King Club
 * card becomes an error, but any error turns back into the cached balance if a card is already
 * known.
 */
package ru.welnonix.domain.use_case.loyalty.impl

import loyalty.GetBalanceUseCase

import androidx.annotation.VisibleForTesting

import io.reactivex.Single

import java.util.NoSuchElementException

import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.domain.model.payment.bonuscard.KingClubCard

class GetKingClubBalanceUseCase(private val loyaltyBonusInteractor: LoyaltyBonusInteractor) : GetBalanceUseCase {

    /**
     * Deferring means the branch choice and all interactor reads happen at subscription time, so
     * resubscribing sees the current card and balance.
     */
    override fun getBalance(isOnline: Boolean): Single<Long> =
        Single.defer { createBalanceSingle(isOnline) }

    private fun createBalanceSingle(isOnline: Boolean): Single<Long> =
        if (!isOnline) {
            // Without a King Club card the balance is reported as -1
            Single.just(
                if (loyaltyBonusInteractor.getKingClubCard() == null) -1L else loyaltyBonusInteractor.getKingClubBalanceWithCart()
            )
        } else {
            loyaltyBonusInteractor
                .loadKingBonusCards()
                .flatMap { cards ->
                    val kingClubCards = cards.filterIsInstance<KingClubCard>()
                    // A list with no KingClubCard entries, such as an empty list, fails with
                    // NoSuchElementException, which then passes through onErrorResumeNext below.
                    if (kingClubCards.isEmpty()) {
                        Single.error(NoSuchElementException("Ошибка при получении информации о карте лояльности"))
                    } else {
                        Single.just(loyaltyBonusInteractor.getKingClubBalanceWithCart())
                    }
                }
                .onErrorResumeNext {
                    // The error reaches the subscriber only when no card is cached. With a cached
                    // card, even a failed network load still yields the cached balance.
                    if (loyaltyBonusInteractor.getKingClubCard() == null) {
                        Single.error(it)
                    } else {
                        Single.just(loyaltyBonusInteractor.getKingClubBalanceWithCart())
                    }
                }
        }

    @VisibleForTesting
    companion object
}
