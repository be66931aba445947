package ru.welnonix.feature.loyalty.hot_coupon

import ru.welnonix.domain.model.coupon.HotCoupon

/**
 * A hot coupon with the time left at the last tick of the countdown.
 */
class CouponWithRemainingTime(val hotCoupon: HotCoupon, val remainingTime: RemainingTime)
