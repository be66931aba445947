/*
 * Builds a crowns-dish offer from the most expensive eligible King Club coupon dish: it fetches
 * the coupons, filters them by balance and order type, and then maps the top dish to a
 * CrownsDishOffer.
 */
package ru.welnonix.domain.use_case.offers.impl

import io.reactivex.Maybe

import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.model.offers.CrownsDishOffer

import app.offers.OffersSingleRequest
import app.offers.OfferMaybeById

import ordertype.IsDeliveryOrderTypeSelectedUseCase

class GetCrownsDishOfferUseCase(
    private val loyaltyInteractor: LoyaltyInteractor,
    private val filterCouponDishesForCrownsDishOfferUseCase: OffersSingleRequest,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
) : OfferMaybeById {

    override fun invoke(kingClubBalance: Long): Maybe<CrownsDishOffer> {
        // The order type is read once, when invoke is called, and not again on subscription.
        val isDeliveryOrderTypeSelected = isDeliveryOrderTypeSelectedUseCase()

        return loyaltyInteractor
            .getKingClubCoupons()
            .flatMapMaybe { coupons ->
                filterCouponDishesForCrownsDishOfferUseCase(coupons, kingClubBalance, isDeliveryOrderTypeSelected)
                    .flatMapMaybe { couponDishes ->
                        Maybe.fromCallable {
                            // If several dishes share the highest price, maxByOrNull keeps the
                            // first; an empty list yields null, so the Maybe completes empty. A
                            // null code becomes an empty string.
                            couponDishes.maxByOrNull { it.coronasPrice }?.let {
                                CrownsDishOffer(
                                    code = it.code.orEmpty(),
                                    imageUrl = it.newImage,
                                    title = it.name,
                                    coronasPrice = it.coronasPrice,
                                )
                            }
                        }
                    }
            }
            .onErrorComplete()
    }

}
