/*
 * Builds the "replacement_add" analytics event from the source, the menu category and subcategory,
 * the name, the item name and the price, all of which except the source are nullable.
 */
package app.analytics.events4

import analytics.appsflyer.centsToAmount
import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * [track]: Пользователь добавил замену
 */
class ReplacementAddEvent(
    private val source: EventSource = EventSource.EMPTY,
    private val menuCategory: String?,
    private val menuSubcategory: String?,
    private val name: String?,
    private val itemName: String?,
    private val price: Long?,
) : AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "replacement_add"
    }

    init {
        put("source", source.key)
        // Unlike the ingredient events, no null or blank check is made here, so each value is
        // passed to put as given.
        put("menu_category", menuCategory)
        put("menu_subcategory", menuSubcategory)
        put("name", name)
        put("item_name", itemName)
        // centsToAmount is called directly on the nullable price.
        put("price", price.centsToAmount())
    }

}
