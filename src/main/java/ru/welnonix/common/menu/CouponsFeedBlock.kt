package ru.welnonix.common.menu

import ru.welnonix.model.api.api_impl.MenuPromosInfo.MenuPromoCoupon

/**
 * A horizontal feed of coupons.
 */
data class CouponsFeedBlock(val coupons: List<MenuPromoCoupon>, val index: Int) : MenuBlock(index)
