package ru.welnonix.common.menu

import ru.welnonix.model.api.api_impl.MenuPromosInfo.MenuPromoCoupon

/**
 * A single big coupon banner.
 */
data class CouponBlock(val coupon: MenuPromoCoupon, val index: Int) : MenuBlock(index)
