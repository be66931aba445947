/*
 * Filters King Club coupon dishes down to those whose coronas price falls between an order-type
 * threshold and the user's balance, that are available, and that are not already in the cart.
 */
package ru.welnonix.domain.use_case.offers.impl

import io.reactivex.Single

import kotlin.math.max
import kotlin.math.min

import app.cart.storage.CartService

import app.offers.OffersSingleRequest

import ru.welnonix.domain.model.loyalty.KingClubCouponDish

class FilterCouponDishesForCrownsDishOfferUseCase(
    private val cartRepository: CartService,
) : OffersSingleRequest {

    companion object {
        // coronas
        const val CROWNS_DISH_OFFER_DELIVERY_MIN_KING_CLUB_BALANCE = 201L
        const val CROWNS_DISH_OFFER_RESTAURANT_MIN_KING_CLUB_BALANCE = 151L
    }

    override fun invoke(
        couponDishes: List<KingClubCouponDish>,
        kingClubBalance: Long,
        isDeliveryOrderTypeSelected: Boolean,
    ): Single<List<KingClubCouponDish>> = Single.defer {
        // The threshold is 201 for delivery and 151 otherwise.
        val maxBalanceToCheck = when {
            isDeliveryOrderTypeSelected -> CROWNS_DISH_OFFER_DELIVERY_MIN_KING_CLUB_BALANCE
            else -> CROWNS_DISH_OFFER_RESTAURANT_MIN_KING_CLUB_BALANCE
        }
        // Ordering the bounds keeps the range non-empty whichever value is larger; for example,
        // delivery with a balance of 500 gives 201..500, inclusive at both ends.
        val minBalance = min(maxBalanceToCheck, kingClubBalance)
        val maxBalance = max(maxBalanceToCheck, kingClubBalance)
        val checkedRange = minBalance..maxBalance

        // Wrapping in defer means the cart lookup runs at subscription rather than when invoke is
        // called.
        val list = couponDishes.filterTo(ArrayList()) { couponDish ->
            couponDish.coronasPrice in checkedRange &&
                    couponDish.isAvailable &&
                    cartRepository.contains(couponDish.newPublicId).not()
        }

        Single.just<List<KingClubCouponDish>>(list)
    }

}
