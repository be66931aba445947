/*
 * Holds a menu's optional promo blocks, each wrapped in MenuPromoBlock and null when absent.
 */
package ru.welnonix.domain.model.menu.promo

import ru.welnonix.domain.model.loyalty.stories.Story

data class MenuPromosInfo(
    val actions: MenuPromoBlock<List<MenuPromoAction>>? = null,
    val bigAction: MenuPromoBlock<List<MenuPromoAction>>? = null,
    val bigCoupon: MenuPromoBlock<MenuPromoCoupon>? = null,
    val coupons: MenuPromoBlock<List<MenuPromoCoupon>>? = null,
    val stories: MenuPromoBlock<List<Story>>? = null
) {
    companion object {
        /**
         * All blocks are null here, so this shared instance means no promos.
         */
        val EMPTY = MenuPromosInfo()
    }
}
