/*
 * Extension helpers that filter menu list items, splitting out favorites-section entries and offer
 * entries; each returns a new list in the original order.
 */
@file:JvmName("MenuStateKt")

package ru.welnonix.feature.menu.list

import ru.welnonix.feature.menu.list.items.CategoryTextMenuItem
import ru.welnonix.feature.menu.list.items.DishMenuItem
import ru.welnonix.feature.menu.list.items.MenuListItem
import ru.welnonix.feature.menu.list.items.OfferState
import ru.welnonix.feature.menu.list.items.TitledMenuItem

fun List<MenuListItem>.clearFavoriteDishItems(): List<MenuListItem> = filterNot(MenuListItem::isFavoriteItem)

fun List<MenuListItem>.clearOfferItems(): List<MenuListItem> = filterNot { it is OfferState }

/**
 * Unlike clearOfferItems, this keeps only the offer entries, typed as OfferState.
 */
fun List<MenuListItem>.getOfferItems(): List<OfferState> = filterIsInstance<OfferState>()

// Items of the favorites section carry Int.MAX_VALUE as their id
fun MenuListItem.isFavoriteItem(): Boolean {
    // Dishes count by their favorite flag whatever their id; the other three kinds count only by
    // the id marker.
    return (this is DishMenuItem && isFavoriteDish)
            || (this is CategoryTextMenuItem && categoryId == 2147483647L)
            || (this is TitledMenuItem.TitleMenuItem && id == 2147483647L)
            || (this is TitledMenuItem.ButtonMenuItem && id == 2147483647L)
}
