/*
 * Wraps CouponApi calls for the coupon menu, a user's private coupons, loyalty-club coupons and
 * balances, combo structures and coupon lookup by code, and turns JSON responses into domain
 * coupon objects. A restaurant id of null or 0 is treated as absent before most requests are
 * built, and boolean delivery flags are sent as 1 or 0. Some methods subscribe on the background
 * scheduler, and getPrivateCoupons also delivers on the main thread; the rest leave scheduling to
 * the caller. getCoupons and getCouponsVersionHash both read the X-Response-Hash header as the
 * version.
 */
package ru.welnonix.data.network.source

import app.network.api.CouponApi

import images.ImageNameFormatter

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import rx.android.scheduler.MainThreadSchedulers

import retrofit2.HttpException

import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.coupon.JsonCouponDish
import ru.welnonix.data.network.model.loyalty.JsonKingClubBalancesResponse
import ru.welnonix.domain.model.coupon.CouponDishesWithVersion
import ru.welnonix.domain.model.coupon.CouponType
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.DeliveryOrderType

import schedulers.SchedulerProvider

class LoyaltyRemoteDataSource @Inject constructor(
    private val loyaltyApi: CouponApi
) {

    private fun getCouponByIdRequest(couponId: Long, isDelivery: Boolean, restaurantId: Long?) =
        loyaltyApi.getComboStructure(couponId, getRestaurantRequestId(restaurantId), getIsDeliveryRequest(isDelivery))

    /**
     * Gives null when the id is null or 0, so a restaurant id of 0L is sent as no restaurant at
     * all.
     */
    private fun getRestaurantRequestId(restaurantId: Long?) = restaurantId.takeIf { !isRestaurantInvalid(it) }

    private fun isRestaurantInvalid(restaurantId: Long?) = restaurantId == null || restaurantId == 0L

    companion object {
        /**
         * Sent as the delivery type only for KING_DRIVE_PARKING orders; every other order type
         * sends null.
         */
        const val DELIVERY_TYPE_PARKING = "parking"
    }

    /**
     * An unsuccessful HTTP response becomes an HttpException error on the stream. A missing hash
     * header gives an empty version, and a missing body gives an empty list. Every dish is
     * transformed as a COMMON coupon.
     */
    fun getCoupons(restaurantId: Long?, deliveryOrderType: DeliveryOrderType): Observable<CouponDishesWithVersion> {
        val isDelivery = deliveryOrderType == DeliveryOrderType.DELIVERY
        val deliveryType = if (deliveryOrderType == DeliveryOrderType.KING_DRIVE_PARKING) DELIVERY_TYPE_PARKING else null
        return loyaltyApi.getMenuCoupons(getRestaurantRequestId(restaurantId), null, deliveryType, getDeliveryModeForApi(isDelivery))
            .map { response ->
                if (!response.isSuccessful) throw HttpException(response)
                val version = response.headers()["X-Response-Hash"] ?: ""
                val couponsList = response.body()?.response?.dishes ?: emptyList()
                CouponDishesWithVersion(version, couponsList.map { json -> json.transform(CouponType.COMMON)})
            }
    }

    /**
     * Calls the HEAD variant of the menu request and emits only its hash header, or an empty
     * string. restaurantId is passed on as given, without the null-or-0 check.
     */
    fun getCouponsVersionHash(restaurantId: Long?, isDeliveryModeOn: Boolean): Observable<String> =
        loyaltyApi.headMenuCoupons(restaurantId, null, getDeliveryModeForApi(isDeliveryModeOn))
            .map { response -> response.headers()["X-Response-Hash"] ?: "" }

    /**
     * The response payload is cast to String, so a payload of any other type fails the Single with
     * a ClassCastException.
     */
    fun getGmobiLink(token: String): Single<String> =
        loyaltyApi.startGame(token)
            .map { response -> (response.response as String) }
            .subscribeOn(SchedulerProvider.background())

    /**
     * With no valid restaurant, the user-wide endpoint is called without a delivery type.
     * Otherwise the restaurant endpoint is called, and it gets the parking type for
     * KING_DRIVE_PARKING.
     */
    fun getPrivateCoupons(restaurantId: Long?, deliveryOrderType: DeliveryOrderType, token: String): Observable<List<ICouponDish>> {
        val isDelivery = deliveryOrderType == DeliveryOrderType.DELIVERY
        val compositeDisposable =
            if(isRestaurantInvalid(restaurantId)) {
                loyaltyApi.getUserCoupons(token, null, getDeliveryModeForApi(isDelivery))
            } else {
                val deliveryType = if (deliveryOrderType == DeliveryOrderType.KING_DRIVE_PARKING) DELIVERY_TYPE_PARKING else null
                loyaltyApi.getRestaurantUserCoupons(token, restaurantId, null, deliveryType, getDeliveryModeForApi(isDelivery))
            }

        // Each response's dishes are flattened, transformed as PRIVATE and collected again.
        // Because of toList, a single list is emitted only after the API Observable completes.
        return compositeDisposable.map { response -> response.response.dishes }
            .flatMap { djs -> Observable.fromIterable(djs) }
            .map { dj -> dj.transform(CouponType.PRIVATE) as ICouponDish }
            .toList()
            .toObservable()
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    /**
     * isDelivery is already the 0 or 1 flag and is passed through unchanged; null data yields an
     * empty list.
     */
    fun getKingClubCoupons(token: String, isDelivery: Int, restaurantId: Long?): Single<List<KingClubCouponDish>> =
        loyaltyApi.getKingClubInfo(token, isDelivery, restaurantId)
            .map {
                // The image name comes from the dish's newImage, so the formatter receives null
                // when the dish or its image is missing.
                it.response.data?.map { coupon ->
                    KingClubCouponDish(
                        // A coupon without a dish is transformed from an empty dish
                        (coupon.dish ?: JsonCouponDish()).transform(CouponType.COMMON),
                        coupon.coronasPrice,
                        ImageNameFormatter.format(coupon.dish?.newImage?.name)
                    )
                }
                    ?: listOf()
            }

    fun getKingClubBalance(token: String): Single<JsonKingClubBalancesResponse> =
        loyaltyApi.getKingClubBalances(token)
            .map { t: ApiResponse<JsonKingClubBalancesResponse> ->
                t.response
            }

    /**
     * A dish without a combo requests combo id 0. Only the first emission is used, and
     * firstOrError fails if there is none. Any error is replaced by placeholder content holding a
     * copy of the dish and the combo id, with 0, an empty list, an empty string and false.
     */
    fun getCouponAssemblyContent(couponDish: IDish, isDelivery: Boolean, restaurantId: Long?): Single<CouponAssemblyContent> {
        val comboInDish = couponDish.comboInDish
        return getCouponByIdRequest(comboInDish?.id ?: 0, isDelivery, restaurantId)
            .firstOrError()
            .map { response -> response.response.transform(couponDish) }
            .onErrorReturn { CouponAssemblyContent(couponDish.copy(), comboInDish?.id ?: 0L, 0, listOf(), "", false) }
            .subscribeOn(SchedulerProvider.background())
    }


    /**
     * The payload is cast to JsonCouponDish; any other payload type fails the stream.
     */
    fun getCouponByCode(restaurantId: Long?, code: String, isDelivery: Boolean): Observable<ICouponDish> =
        loyaltyApi.getCouponDish(restaurantId, code, getDeliveryModeForApi(isDelivery))
            .map { response ->
                (response.response as JsonCouponDish).transform(CouponType.COMMON) as ICouponDish
            }
            .subscribeOn(SchedulerProvider.background())

    private fun getDeliveryModeForApi(isDeliveryModeOn: Boolean): Int =
        if (isDeliveryModeOn) 1 else 0

    /**
     * Same 1/0 mapping as getDeliveryModeForApi, used only for the combo structure request.
     */
    private fun getIsDeliveryRequest(isDelivery: Boolean): Int =
        if (isDelivery) 1 else 0
}
