/*
 * For an authorized user with loyalty available, fetches the crown balance from getCrownBalance
 * without cache and the King Club coupons together. It returns the dishes that balance can pay
 * for, paired with the cached balance left after the cart. It completes empty when the user is
 * unauthorized, loyalty is unavailable, the balance is under 100, or the combined requests fail.
 */
package ru.welnonix.domain.use_case.loyalty.impl

import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import loyalty.GetCrownBalanceWithCartUseCase2
import loyalty.GetDishForCrownsWithBalanceUseCase2
import loyalty.GetKingClubBalanceUseCase
import loyalty.IsLoyaltyAvailableUseCase
import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.model.loyalty.KingClubCouponDish

class GetDishForCrownsWithBalanceUseCase @Inject constructor(
    private val authSessionInteractor: AuthSessionInteractor,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val getCachedCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase2,
    private val getCrownBalanceUseCase: GetKingClubBalanceUseCase,
    private val isLoyaltyAvailableUseCase: IsLoyaltyAvailableUseCase,
) : GetDishForCrownsWithBalanceUseCase2 {

    override fun invoke(): Maybe<Pair<Long, List<KingClubCouponDish>>> {
        return if (authSessionInteractor.isAuthorized() && isLoyaltyAvailableUseCase()) {
            Single.zip(
                getCrownBalanceUseCase.getCrownBalance(useCache = false),
                loyaltyInteractor.getKingClubCoupons().onErrorResumeNext {
                    loyaltyInteractor.getKingClubCouponsFromCache()
                },
                ::Pair
            ).toMaybe()
                .onErrorComplete()
                .flatMap { (balance, kingClubDishes) ->
                    if (balance >= MIN_BALANCE_KING_CLUB_FOR_SHOWED_DISH_FOR_CROWNS) {
                        // Filtering uses the fetched balance, but the paired number is the cached
                        // balance minus the cart, or 0 when that is null. For example, a balance
                        // of 300 keeps dishes priced up to 300, dearest first.
                        Maybe.just(
                            (getCachedCrownBalanceWithCartUseCase() ?: 0L) to kingClubDishes
                                .filterThatHaveEnoughCrowns(balance)
                                .sortedByCoronalPriceInDescending()
                        )
                    } else {
                        Maybe.empty()
                    }
                }
        } else {
            Maybe.empty()
        }
    }

    private fun List<KingClubCouponDish>.filterThatHaveEnoughCrowns(currentBalance: Long): List<KingClubCouponDish> {
        return mapNotNull { dish ->
            dish.takeIf { dish.coronasPrice <= currentBalance }
        }
    }

    private fun List<KingClubCouponDish>.sortedByCoronalPriceInDescending(): List<KingClubCouponDish> {
        // The arguments are swapped so that higher crown prices sort first.
        return sortedWith { lhs, rhs -> compareValues(rhs.coronasPrice, lhs.coronasPrice) }
    }

    companion object {
        private const val MIN_BALANCE_KING_CLUB_FOR_SHOWED_DISH_FOR_CROWNS = 100
    }
}
