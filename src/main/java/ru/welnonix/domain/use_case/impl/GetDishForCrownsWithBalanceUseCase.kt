/*
 * Emits, for an authorized user, the King Club balance with basket paired with the coupon dishes
 * they can afford, or completes empty. invoke zips a balance stream with a coupon stream. The
 * balance stream loads cards and falls back to the stored card. The coupon stream falls back to
 * cached coupons. Any error left after those fallbacks becomes empty completion, and
 * mapToCouponsResult then applies the threshold, the affordability filter and the descending sort.
 */
package ru.welnonix.domain.use_case.impl

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.NoSuchElementException
import javax.inject.Inject
import app.feature.interactor.AuthSessionInteractor
import q5.AnalyticsUpsaleEvents
import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.payment.bonuscard.KingClubCard

class GetDishForCrownsWithBalanceUseCase @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val loyaltyBonusInteractor: LoyaltyBonusInteractor,
    private val loyaltyInteractor: LoyaltyInteractor
) : AnalyticsUpsaleEvents {

    companion object {
        /**
         * The balance with basket must be at least this value for anything to be emitted; below it
         * the Maybe completes empty.
         */
        private const val MIN_BALANCE_KING_CLUB_FOR_SHOWED_DISH_FOR_CROWNS = 100
    }

    private fun filterThatHaveEnoughCrowns(
        coupons: List<KingClubCouponDish>,
        currentBalance: Long
    ): List<KingClubCouponDish> {
        // A price equal to the balance passes: with balance 120, prices 100, 120 and 150 leave 100
        // and 120.
        return coupons.filter { it.coronasPrice <= currentBalance }
    }

    private fun sortedByCoronalPriceInDescending(coupons: List<KingClubCouponDish>): List<KingClubCouponDish> {
        return coupons.sortedByDescending { it.coronasPrice }
    }

    private fun getKingClubBalanceWithBasket(): Single<Long> {
        return loyaltyBonusInteractor.loadKingBonusCards()
            .flatMap { bonusCards ->
                if (bonusCards.firstNotNullOfOrNull { (it as? KingClubCard) } != null) {
                    Single.just(loyaltyBonusInteractor.getKingClubBalanceWithBasket())
                } else {
                    Single.error(NoSuchElementException("Ошибка при получении информации о карте лояльности"))
                }
            }
            .onErrorResumeNext(Function { recoverBalance(it) })
    }

    private fun recoverBalance(it: Throwable): SingleSource<Long> {
        return if (loyaltyBonusInteractor.getKingClubCard() != null) {
            Single.just(loyaltyBonusInteractor.getKingClubBalanceWithBasket())
        } else {
            Single.error(it)
        }
    }

    private fun fallbackToCachedCoupons(it: Throwable): SingleSource<List<KingClubCouponDish>> {
        return loyaltyInteractor.getKingClubCouponsFromCache()
    }

    private fun mapToCouponsResult(
        balanceWithKingClubCoupons: Pair<Long, List<KingClubCouponDish>>
    ): MaybeSource<Pair<Long, List<KingClubCouponDish>>> {
        val (balance, coupons) = balanceWithKingClubCoupons
        // The threshold uses the balance with basket, but filtering uses the card balance without
        // basket, or 0 if absent. For example, with basket 150 and card 80, only coupons up to 80
        // remain, while the pair still reports 150.
        return if (balance >= MIN_BALANCE_KING_CLUB_FOR_SHOWED_DISH_FOR_CROWNS) {
            val kingClubBalanceWithoutBasket =
                loyaltyBonusInteractor.getKingClubCard()?.balance?.actualPriceAsLong ?: 0L
            Maybe.just(
                balance to sortedByCoronalPriceInDescending(
                    filterThatHaveEnoughCrowns(
                        coupons,
                        kingClubBalanceWithoutBasket
                    )
                )
            )
        } else {
            Maybe.empty()
        }
    }

    override fun invoke(): Maybe<Pair<Long, List<KingClubCouponDish>>> =
        when {
            authSessionInteractor.isAuthorized() -> Single.zip(
                getKingClubBalanceWithBasket(),
                loyaltyInteractor.getKingClubCoupons()
                    .onErrorResumeNext(Function { fallbackToCachedCoupons(it) }),
            ) { balance, coupons -> balance to coupons }
                .toMaybe()
                .onErrorComplete()
                .flatMap { mapToCouponsResult(it) }

            else -> Maybe.empty()
        }

}
