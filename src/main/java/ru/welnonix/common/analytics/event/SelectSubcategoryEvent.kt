/*
 * Hands MenuCategoryEvent the select_subcategory name together with both the category and
 * subcategory names.
 */
package ru.welnonix.common.analytics.event

class SelectSubcategoryEvent(
    categoryName: String,
    subCategoryName: String
) :
    MenuCategoryEvent(SELECT_SUBCATEGORY, categoryName, subCategoryName) {
    private companion object {
        const val SELECT_SUBCATEGORY = "select_subcategory"
    }
}
