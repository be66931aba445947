/*
 * A menu list row showing plain text tied to a category id.
 */
package ru.welnonix.feature.menu.list.items

data class CategoryTextMenuItem(
    val categoryId: Long,
    val text: String,
) : MenuListItem()
