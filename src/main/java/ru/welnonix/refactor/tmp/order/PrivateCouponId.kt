package ru.welnonix.refactor.tmp.order

/**
 * The unique id of a private coupon that a basket item was added with, sent to the server as
 * unique_coupon_id.
 */
interface PrivateCouponId {
    val value: String?
}
