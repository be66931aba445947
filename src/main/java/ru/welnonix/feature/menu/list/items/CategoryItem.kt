/*
 * Holds a menu category's id, display name, image source and nested subcategories; every field
 * except the id has a default.
 */
package ru.welnonix.feature.menu.list.items

import ru.welnonix.domain.model.menu.IDishCategory
data class CategoryItem(
    val id: Long,
    val name: String = "",
    val imageProvider: ImageProvider2 = ImageProvider2.NoImageProvider,
    val subCategories: List<CategoryItem> = emptyList(),
    private val rawCategory: IDishCategory? = null,
)
