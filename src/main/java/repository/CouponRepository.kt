package repository

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.coupon.ICouponDish

/**
 * The coupons loaded in this session, kept in memory: the common, the user's private and the King
 * Club ones.
 */
interface CouponRepository {

    fun clearPrivateCoupons()

    fun findAnyCouponById(couponId: IId): ICouponDish?

    fun getCouponList(): List<ICouponDish>

    fun getKingClubCoupons(): List<ICouponDish>

    fun getPrivateCouponList(): List<ICouponDish>

    fun setCouponList(couponList: List<ICouponDish>)

    fun setCurrentCouponIsCombo(isCombo: Boolean)

    fun setKingClubCoupons(couponList: List<ICouponDish>)

    fun setPrivateCouponList(couponList: List<ICouponDish>)
}
