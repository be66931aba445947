/*
 * Holds the dish handed to the coupon constructor and the list it came from, on top of
 * CouponModel. selectCouponDish also passes the choice to the model and finds the source by
 * checking the private list. selectGood stores a plain dish and clears the source. Coupons given
 * to addCoupons are used only in the lookup by code.
 */
package ru.welnonix.data.repository.repository_impl

import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.data.repository.repository_interface.CouponRepository
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.mvp.model.model_interface.CouponModel

/**
 * Keeps the coupon the coupon constructor is opened for. The coupon lists and the coupon the
 * coupon screen shows come from the [CouponModel]; when nothing was saved for the constructor, it
 * assembles the coupon the coupon screen shows.
 */
@Singleton
class SelectedCouponRepository @Inject constructor(
    private val couponModel: CouponModel
) : CouponRepository {

    private var coupon: IDish? = null

    private var source: CouponDish.CouponType? = null

    private var isConstructorVisible = false

    override var savedCoupon: IDish?
        get() = coupon ?: couponModel.selectedCoupon
        set(value) {
            coupon = value
        }

    override val isFromMyCoupons: Boolean
        get() = source == CouponDish.CouponType.PRIVATE

    override fun setSavedCouponSource(source: CouponDish.CouponType?) {
        this.source = source
    }

    override fun getCouponDishes(): List<ICouponDish> = couponModel.commonCoupons() + couponModel.privateCoupons()

    override fun selectCouponDish(couponDish: ICouponDish) {
        couponModel.selectCoupon(couponDish)
        coupon = couponDish
        // A coupon found in neither list is marked COMMON, so isFromMyCoupons is false for it.
        source = if (couponModel.privateCoupons().contains(couponDish)) CouponDish.CouponType.PRIVATE else CouponDish.CouponType.COMMON
    }

    override fun selectGood(dish: IDish?) {
        coupon = dish
        source = null
    }

    override fun setConstructorVisible(visible: Boolean) {
        isConstructorVisible = visible
    }

    private val addedCoupons = mutableListOf<ICouponDish>()

    override fun addCoupons(coupons: List<ICouponDish>) {
        addedCoupons.addAll(coupons)
    }

    override fun getCouponsByCode(): Map<String, ICouponDish> =
        (getCouponDishes() + addedCoupons).filter { it.code != null }.associateBy { it.code }
}
