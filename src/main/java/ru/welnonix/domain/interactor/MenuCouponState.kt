package ru.welnonix.domain.interactor

/**
 * What the coupon block of the menu toolbar shows when it is first drawn.
 */
enum class MenuCouponState {
    HOT_COUPON_STATE
}
