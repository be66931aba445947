/*
 * Loads loyalty data: hot coupons from personal promos, a link from the loyalty repository, King
 * Club coupons and stories. King Club coupons are fetched for the current delivery mode and
 * restaurant and then stored in couponRepository. getKingClubCouponsFromCache reads them back from
 * there, so the cache is filled only after a successful fetch.
 */
package ru.welnonix.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Single
import java.util.NoSuchElementException
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl
import ru.welnonix.data.repository.repository_interface.PromoRepository
import ru.welnonix.domain.model.coupon.HotCoupon
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.loyalty.stories.Story
import repository.CouponRepository
import usecase.GetDeliveryInfoRequestUseCase

@StabilityInferred(parameters = 1)
class LoyaltyInteractor(
    private val couponRepository: CouponRepository,
    private val loyaltyRepository: CouponRepositoryImpl2,
    private val authSessionInteractor: AuthSessionInteractor,
    private val promotionsRepository: PromotionsRepositoryImpl,
    private val getDeliveryInfoRequestUseCase: GetDeliveryInfoRequestUseCase,
    private val promoRepository: PromoRepository
) {

    /**
     * The hot coupons of the personal promos, each with its title and end time.
     */
    val hotCoupons: Single<List<HotCoupon>>
        get() = promoRepository.getPersonalPromos().map { promos ->
            promos.hotCoupons.orEmpty().map { HotCoupon(coupon = it.coupon, title = it.title, endTime = it.endTime) }
        }

    fun getGmobiLink(): Single<String> =
        loyaltyRepository.getGmobiLink(authSessionInteractor.token)

    /**
     * The delivery info is resolved first, and its isDelivery and restaurantId go into the
     * request. The cache is written only on success, so a failed fetch leaves the old cached list
     * in place.
     */
    fun getKingClubCoupons(): Single<List<KingClubCouponDish>> =
        getDeliveryInfoRequestUseCase().flatMap { (isDelivery, restaurantId) ->
            loyaltyRepository.getKingClubCoupons(
                token = authSessionInteractor.token,
                isDelivery = isDelivery,
                restaurantId = restaurantId
            )
        }.doOnSuccess(couponRepository::setKingClubCoupons)

    /**
     * The cache is read when this method is called, not on subscription. Items that are not
     * KingClubCouponDish are dropped, and an empty result becomes a NoSuchElementException error.
     */
    fun getKingClubCouponsFromCache(): Single<List<KingClubCouponDish>> =
        couponRepository.getKingClubCoupons()
            .filterIsInstance<KingClubCouponDish>()
            .takeIf(List<*>::isNotEmpty)
            ?.let { Single.just(it) }
            ?: Single.error(NoSuchElementException("Нет купонов за короны в кеше"))

    /**
     * The authorization check also runs at call time, so a Single built before login keeps loading
     * the anonymous promotions.
     */
    fun getUserStories(): Single<List<Story>> =
        if (authSessionInteractor.isAuthorized()) {
            promotionsRepository.getPromotionsByToken(authSessionInteractor.token)
        } else {
            promotionsRepository.getPromotions()
        }
}
