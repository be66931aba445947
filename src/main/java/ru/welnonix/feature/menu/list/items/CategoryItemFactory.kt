/*
 * Builds two synthetic categories, each with a name read from string resources, a bundled drawable
 * icon and a fixed fake id.
 */
package ru.welnonix.feature.menu.list.items

import app.resources.StringResources
import ru.welnonix.R

/**
 * Both fake ids sit at the ends of the Int range, widened to Long; nothing here checks that real
 * category ids avoid them.
 */
private const val FIRST_CATEGORY_FAKE_ID: Long = Int.MAX_VALUE.toLong()
private const val LAST_CATEGORY_FAKE_ID: Long = Int.MIN_VALUE.toLong()

fun createFirstCategory(resources: StringResources): CategoryItem {
    return CategoryItem(
        id = FIRST_CATEGORY_FAKE_ID,
        name = resources.getString(R.string.menu_my_dishes_category),
        imageProvider = ImageProvider2.ResourceImageProvider(R.drawable.ic_category_my_dishes),
    )
}

fun createLastCategory(resources: StringResources): CategoryItem {
    return CategoryItem(
        id = LAST_CATEGORY_FAKE_ID,
        name = resources.getString(R.string.crowns_menu_category),
        imageProvider = ImageProvider2.ResourceImageProvider(R.drawable.ic_category_crowns),
    )
}
