/*
 * Serves coupon data from a loyalty remote source. Most methods pass their arguments straight
 * through and return whatever the source returns, with no scheduling or caching. loadCoupons is
 * the only method that adds work: it runs the request on the IO scheduler, saves each response's
 * version into the relevance store, emits only the dishes and delivers them on the main thread.
 */
package ru.welnonix.data.repository.repository_impl

import app.menu.dao.RelevanceStore
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.network.source.LoyaltyRemoteDataSource
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers

class CouponRepositoryImpl2 internal constructor(
    private val loyaltyRemoteDataSource: LoyaltyRemoteDataSource,
    private val relevanceLocalDataSource: RelevanceStore
) {
    fun getCouponsVersionHash(restaurantId: Long?, flag: Boolean) =
        loyaltyRemoteDataSource.getCouponsVersionHash(restaurantId, flag)

    fun getCouponAssembly(couponDish: IDish, flag: Boolean, restaurantId: Long?) =
        loyaltyRemoteDataSource.getCouponAssemblyContent(couponDish, flag, restaurantId)

    fun getGmobiLink(token: String) =
        loyaltyRemoteDataSource.getGmobiLink(token)


    /**
     * subscribeOn puts the request on IO and observeOn moves emissions to the main thread, so the
     * saveVersion side effect and the map both run off the main thread.
     */
    fun loadCoupons(
        restaurantId: Long?,
        deliveryOrderType: DeliveryOrderType
    ) =
        loyaltyRemoteDataSource
            .getCoupons(restaurantId, deliveryOrderType)
            .subscribeOn(SchedulerProvider.io())
            .doOnNext {
                // This runs before map, while the full response and its version are still
                // available; it repeats for every emitted response, so the stored version is the
                // latest seen.
                relevanceLocalDataSource.saveVersion(it.version)
            }
            .map {
                it.dishes
            }
            .observeOn(MainThreadSchedulers.mainThread())

    fun getCouponByCode(restaurantId: Long?, code: String, flag: Boolean) =
        loyaltyRemoteDataSource.getCouponByCode(restaurantId, code, flag)

    fun getPrivateCoupons(
        restaurantId: Long?,
        deliveryOrderType: DeliveryOrderType,
        token: String
    ) =
        loyaltyRemoteDataSource.getPrivateCoupons(restaurantId, deliveryOrderType, token)

    fun getKingClubCoupons(token: String, isDelivery: Int, restaurantId: Long?) =
        loyaltyRemoteDataSource.getKingClubCoupons(token, isDelivery, restaurantId)
}
