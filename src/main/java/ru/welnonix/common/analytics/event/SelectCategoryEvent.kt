/*
 * Hands MenuCategoryEvent the select_category name plus the chosen category's name.
 */
package ru.welnonix.common.analytics.event

class SelectCategoryEvent(
    categoryName: String
) :
    MenuCategoryEvent(SELECT_CATEGORY, categoryName) {
    private companion object {
        const val SELECT_CATEGORY = "select_category"
    }
}
