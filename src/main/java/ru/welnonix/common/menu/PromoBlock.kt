package ru.welnonix.common.menu

import ru.welnonix.model.api.api_impl.MenuPromosInfo.MenuPromoAction

/**
 * A single big promo action banner.
 */
data class PromoBlock(val promo: MenuPromoAction, val index: Int) : MenuBlock(index)
