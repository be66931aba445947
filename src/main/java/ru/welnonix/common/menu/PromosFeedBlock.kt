package ru.welnonix.common.menu

import ru.welnonix.model.api.api_impl.MenuPromosInfo.MenuPromoAction

/**
 * A horizontal feed of promo actions.
 */
data class PromosFeedBlock(val promos: List<MenuPromoAction>, val index: Int) : MenuBlock(index)
