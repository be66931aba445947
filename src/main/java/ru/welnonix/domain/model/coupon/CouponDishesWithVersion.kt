package ru.welnonix.domain.model.coupon

/**
 * The menu coupons together with the response hash they came with; the hash tells later whether
 * the coupon list changed on the server.
 */
data class CouponDishesWithVersion(
    val version: String,
    val dishes: List<CouponDish>
)
