package ru.welnonix.domain.model.loyalty

import ru.welnonix.domain.model.coupon.CouponDish
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.model.api.api_interface.IPrice

/**
 * Every ICouponDish member not overridden here forwards to couponDish.
 */
data class KingClubCouponDish(
    private val couponDish: CouponDish,
    val coronasPrice: Long,
    val newImage: String)
    : ICouponDish by couponDish
{

    // The total price is the wrapped dish's base price
    override val totalPrice: IPrice
        get() = couponDish.price

    // Uses the interface's own default rather than the wrapped dish
    override val upsalePrice: IPrice?
        get() = super<ICouponDish>.upsalePrice

    // Passes couponDish.copy() rather than the same instance, so the copy does not share
    // couponDish with this object.
    override fun copy(): KingClubCouponDish {
        return copy(couponDish.copy(), coronasPrice, newImage)
    }
}
