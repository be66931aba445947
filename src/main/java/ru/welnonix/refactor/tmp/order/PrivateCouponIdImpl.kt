package ru.welnonix.refactor.tmp.order

/**
 * A private coupon id taken from the coupon dish; null until [uniqueId] is set.
 */
class PrivateCouponIdImpl : PrivateCouponId {

    var uniqueId: String? = null

    override val value: String?
        get() = uniqueId
}
