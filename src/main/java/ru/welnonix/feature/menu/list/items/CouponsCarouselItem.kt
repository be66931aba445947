package ru.welnonix.feature.menu.list.items

/**
 * A horizontal carousel of coupons in the menu list.
 */
data class CouponsCarouselItem(
    val coupons: List<CouponMenuItem>,
) : MenuListItem()
