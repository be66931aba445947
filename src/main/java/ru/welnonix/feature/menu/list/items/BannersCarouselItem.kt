package ru.welnonix.feature.menu.list.items

/**
 * A horizontal carousel of promo banners in the menu list.
 */
data class BannersCarouselItem(
    val banners: List<BannerMenuItem>,
) : MenuListItem()
