/*
 * Immutable banner entry in the menu list; MenuItemsBuilder fills unused text fields with empty
 * strings.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.menu.promo.MenuPromoActionType

data class BannerMenuItem(
	val type: MenuPromoActionType,
	val id: Long,
	val imageUrl: String,
	val action: String,
	val code: String,
	val deeplinkUrl: String,
	val isBigBanner: Boolean,
	val name: String
) : MenuListItem()
