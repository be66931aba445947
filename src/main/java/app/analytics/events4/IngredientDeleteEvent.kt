/*
 * Builds the "ingredient_delete" analytics event; it mirrors the ingredient-add event but carries
 * no price.
 */
package app.analytics.events4

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class IngredientDeleteEvent(
    private val source: EventSource,
    private val modifierName: String,
    private val dishName: String,
    private val menuCategory: String?,
    private val menuSubcategory: String?
) : AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "ingredient_delete"
    }

    init {
        put("source", source.key)
        put("ingredient_name", modifierName)
        put("name", dishName)
        // Categories that are null or blank are omitted, so only meaningful values become
        // parameters.
        if (!menuCategory.isNullOrBlank()) put("menu_category", menuCategory)
        if (!menuSubcategory.isNullOrBlank()) put("menu_subcategory", menuSubcategory)
    }

}
