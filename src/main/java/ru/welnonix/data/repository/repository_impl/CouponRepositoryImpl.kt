/*
 * Keeps three in-memory coupon lists (common, private and kingClub) and, for the coupon being
 * built, a list of selected goods with a running total price. Setters replace a list's contents,
 * and a lookup by id searches the lists in a fixed order. A flag records whether the current
 * coupon is a combo.
 */
package ru.welnonix.data.repository.repository_impl

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.coupon.ICouponDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice

import repository.CouponRepository

class CouponRepositoryImpl : CouponRepository {
    private val commonCouponList = mutableListOf<ICouponDish>()
    private var privateCouponList = mutableListOf<ICouponDish>()
    private var kingClubCouponList = mutableListOf<ICouponDish>()

    private val mSelectedCouponGoodList = mutableListOf<IDish?>()
    private var isCurrentCouponCombo = false
    private var selectedGoodsTotalPrice: IPrice? = null

    /**
     * The list accepts duplicates and null. The good and the stored total must both be non-null,
     * or the !! throws.
     */
    fun addSelectedGood(good: IDish?) {
        mSelectedCouponGoodList.add(good)
        selectedGoodsTotalPrice!!.addPrice(good!!.price)
    }

    /**
     * Assigns a new list instead of clearing the old one, so a list returned earlier by
     * getPrivateCouponList keeps its entries.
     */
    override fun clearPrivateCoupons() {
        privateCouponList = mutableListOf()
    }

    /**
     * Searches common, then private, then kingClub coupons and returns the first match, or null
     * when no list has it.
     */
    override fun findAnyCouponById(couponId: IId): ICouponDish? =
        (commonCouponList.find { couponDish ->
            couponDish.id == couponId
        } ?: privateCouponList.find { couponDish ->
            couponDish.id == couponId
        } ?: kingClubCouponList.find { couponDish ->
            couponDish.id == couponId
        })

    /**
     * Returns the backing list itself, so a later setCouponList changes what earlier callers see.
     */
    override fun getCouponList(): List<ICouponDish> = commonCouponList

    override fun getKingClubCoupons(): List<ICouponDish> = kingClubCouponList

    override fun getPrivateCouponList(): List<ICouponDish> = privateCouponList

    fun getSelectedGoods(): List<IDish?> = mSelectedCouponGoodList

    fun getSelectedGoodsTotalPrice(): IPrice? = selectedGoodsTotalPrice

    fun isCurrentCouponCombo(): Boolean = isCurrentCouponCombo

    /**
     * Removes the first equal entry, then subtracts the good's price even when the good was not in
     * the list.
     */
    fun removeSelectedGood(unselectedGood: IDish?) {
        mSelectedCouponGoodList.remove(unselectedGood)
        selectedGoodsTotalPrice!!.minusPrice(unselectedGood!!.price)
    }

    override fun setCouponList(couponList: List<ICouponDish>) {
        commonCouponList.clear()
        commonCouponList.addAll(couponList)
    }

    override fun setCurrentCouponIsCombo(isCombo: Boolean) {
        isCurrentCouponCombo = isCombo
    }

    override fun setKingClubCoupons(couponList: List<ICouponDish>) {
        kingClubCouponList.clear()
        kingClubCouponList.addAll(couponList)
    }

    /**
     * Both branches end with the list holding exactly the entries of couponList.
     */
    override fun setPrivateCouponList(couponList: List<ICouponDish>) {
        if (privateCouponList.isEmpty()) {
            privateCouponList.addAll(couponList)
        } else {
            privateCouponList.clear()
            privateCouponList.addAll(couponList)
        }
    }
}
