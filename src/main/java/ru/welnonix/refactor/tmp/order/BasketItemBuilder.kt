package ru.welnonix.refactor.tmp.order

/**
 * Collects the extra data a basket item is added with; for now the id of the private coupon the
 * item was bought with.
 */
class BasketItemBuilder : PrivateCouponId {

    private var couponId: String? = null

    fun setCouponId(couponId: String?): BasketItemBuilder {
        this.couponId = couponId
        return this
    }

    override val value: String?
        get() = couponId
}
