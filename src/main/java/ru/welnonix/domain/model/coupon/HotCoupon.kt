/*
 * Pairs a coupon with a display title and an endTime number.
 */
package ru.welnonix.domain.model.coupon

import ru.welnonix.model.api.api_interface.ICouponDish

data class HotCoupon(
        val coupon: ICouponDish,
        val title: String,
        val endTime: Long
)
