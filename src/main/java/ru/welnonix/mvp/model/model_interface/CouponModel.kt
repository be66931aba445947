package ru.welnonix.mvp.model.model_interface

import io.reactivex.Observable
import ru.welnonix.model.api.api_interface.ICouponDish

/**
 * The coupons of the current menu: the common ones, the user's private ones, and the coupon the
 * user opened last.
 */
interface CouponModel {

    /**
     * The coupon the coupon screen shows; set before that screen opens.
     */
    var selectedCoupon: ICouponDish?

    fun selectCoupon(coupon: ICouponDish)

    fun commonCoupons(): List<ICouponDish>

    fun privateCoupons(): List<ICouponDish>

    /**
     * Emits the common and the private coupons each time they are loaded.
     */
    fun couponsUpdateObservable(): Observable<Pair<List<ICouponDish>, List<ICouponDish>>>

    /**
     * Loads the coupons again from the server.
     */
    fun refreshCoupons()

    /**
     * Loads the coupons from the stored menu.
     */
    fun updateCoupons()

    /**
     * Loads the private coupons again, e.g. after an order used some of them.
     */
    fun reloadCouponList()

    fun getCouponByCode(code: String): Observable<ICouponDish>

    fun loadCouponByCode(code: String): Observable<ICouponDish>

    fun saveToBasket(coupon: ICouponDish)

    fun logOpenCoupon(coupon: ICouponDish?)

    fun setNeedsRefresh(needsRefresh: Boolean)

    /**
     * Refreshes the coupons when that was asked for while the coupon screen was away.
     */
    fun resume()
}
