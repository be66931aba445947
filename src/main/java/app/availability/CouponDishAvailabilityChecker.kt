/*
 * Answers whether a selected dish is still available, choosing the check by type. A null dish
 * gives false, a coupon dish is looked up in the coupon repository by id, and any other dish is
 * looked up in the local availability data. Both lookups become a Maybe whose emptiness decides
 * the answer: a found item gives true, and an empty result gives false. Because errors are turned
 * into empty results, a failed lookup also gives false instead of an error.
 */
package app.availability

import availability.CheckSelectedCouponAvailabilityUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import repository.CouponRepository
import repository.DishAvailabilityRepository2 as DishAvailabilityRepository
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.domain.model.menu.IDish

class CouponDishAvailabilityChecker(
    private val couponRepository: CouponRepository,
    private val dishAvailabilityRepository: DishAvailabilityRepository,
) : CheckSelectedCouponAvailabilityUseCase {

    override fun invoke(dish: IDish?): Single<Boolean> = when (dish) {
        null -> Single.just(false)
        is ICouponDish -> isCouponAvailable(dish)
        else -> isDishAvailable(dish)
    }

    private fun isCouponAvailable(dish: ICouponDish): Single<Boolean> {
        // defer runs the coupon lookup only on subscription, so each subscriber queries afresh,
        // and an exception thrown there becomes an error that onErrorComplete then turns into
        // false.
        return Maybe.defer { findCoupon(dish) }
            .onErrorComplete()
            .isEmpty()
            .map(::negateCouponResult)
    }

    private fun findCoupon(dish: ICouponDish): Maybe<ICouponDish> {
        return couponRepository.findAnyCouponById(dish.id)
            ?.let { Maybe.just(it) }
            ?: Maybe.empty()
    }

    private fun negateCouponResult(it: Boolean) = !it

    private fun isDishAvailable(dish: IDish): Single<Boolean> {
        return dishAvailabilityRepository.getLocalAvailableDishByIdMaybe(dish.id)
            .onErrorComplete()
            .isEmpty()
            .map(::negateLocalResult)
    }

    private fun negateLocalResult(it: Boolean) = !it
}
