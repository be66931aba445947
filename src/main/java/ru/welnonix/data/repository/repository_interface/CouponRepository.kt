package ru.welnonix.data.repository.repository_interface

import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IDish

/**
 * The coupons of the menu and the coupon (or combo dish) the coupon constructor is opened for.
 */
interface CouponRepository {

    /**
     * The coupon or combo dish the coupon constructor assembles next; the constructor takes it
     * once and clears it.
     */
    var savedCoupon: IDish?

    /**
     * Whether the saved coupon was chosen from the user's own coupons.
     */
    val isFromMyCoupons: Boolean

    /**
     * The list the saved coupon was chosen from; null when it is not a coupon of a list.
     */
    fun setSavedCouponSource(source: CouponDish.CouponType?)

    /**
     * The common and the user's own coupons of the menu.
     */
    fun getCouponDishes(): List<ICouponDish>

    /**
     * Selects the coupon whose details open next; the constructor assembles it when it is a combo.
     */
    fun selectCouponDish(couponDish: ICouponDish)

    /**
     * Saves a combo dish of the menu for the coupon constructor.
     */
    fun selectGood(dish: IDish?)

    fun setConstructorVisible(visible: Boolean)

    /**
     * Keeps coupons that come from outside the coupon lists, such as the coupons a promo game gives.
     */
    fun addCoupons(coupons: List<ICouponDish>)

    /**
     * The coupons of the menu and the ones kept with [addCoupons], by their code.
     */
    fun getCouponsByCode(): Map<String, ICouponDish>
}
