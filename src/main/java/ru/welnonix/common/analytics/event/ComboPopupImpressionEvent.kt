/*
 * Reports a combo popup impression. Category, subcategory and source are put through the
 * MenuCategoryEvent constructor, and the dish name is then added under "name".
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

class ComboPopupImpressionEvent(
    categoryName: String,
    subCategoryName: String,
    dishName: String,
    source: EventSource
) : MenuCategoryEvent(
    eventName = "combo_popup_impression",
    menuCategory = categoryName,
    menuSubcategory = subCategoryName,
    source = source
) {
    init {
        put("name", dishName)
    }
}
