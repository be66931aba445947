/*
 * Immutable screen state for a menu category: the category, its list rows, the subcategories to
 * show and favorites data. The defaults give an empty state with a general category and favorites
 * unavailable, so it can be created before any data arrives.
 */
package ru.welnonix.feature.menu.category

import ru.welnonix.domain.model.favorites.FavoritesBundle
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.list.items.CategoryItem
import ru.welnonix.feature.menu.list.items.MenuListItem

data class CategoryState(
    val category: IDishCategory = GeneralDishCategory(),
    val menuItems: List<MenuListItem> = emptyList(),
    // подкатегории, которые нужно отобразить
    val subCategoryItems: List<CategoryItem> = emptyList(),
    val favoritesBundle: FavoritesBundle = FavoritesBundle.Unavailable,
    val loadingFavoriteDishesIds: Set<IId> = emptySet(),
)
