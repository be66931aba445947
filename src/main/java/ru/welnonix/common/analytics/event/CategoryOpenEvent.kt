package ru.welnonix.common.analytics.event

/**
 * The menu was opened on the category [categoryName].
 */
class CategoryOpenEvent(
    categoryName: String
) :
    MenuCategoryEvent(CATEGORY_OPEN, categoryName) {
    private companion object {
        const val CATEGORY_OPEN = "category_open"
    }
}
