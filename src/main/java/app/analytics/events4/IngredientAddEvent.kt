/*
 * Builds the "ingredient_add" analytics event from the screen source, modifier name, dish name,
 * price and optional menu category and subcategory, filling all parameters in the init block.
 */
package app.analytics.events4

import analytics.appsflyer.centsToAmount
import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

class IngredientAddEvent(
    private val source: EventSource,
    private val modifierName: String,
    private val dishName: String,
    private val price: Long,
    private val menuCategory: String?,
    private val menuSubcategory: String?
) : AnalyticsEvent(EVENT_NAME) {

    init {
        put("source", source.key)
        put("ingredient_name", modifierName)
        put("name", dishName)
        // The price arrives in cents and is converted by centsToAmount before it is stored.
        put("price", price.centsToAmount())
        // Null or blank category values are left out, so the key is absent rather than empty; for
        // example, "  " is skipped.
        if (!menuCategory.isNullOrBlank()) put("menu_category", menuCategory)
        if (!menuSubcategory.isNullOrBlank()) put("menu_subcategory", menuSubcategory)
    }

    companion object {
        private const val EVENT_NAME = "ingredient_add"
    }
}
