/*
 * Builds the "replacement_screen_view" analytics event with the source, defaulting to EMPTY, and
 * the menu category and subcategory.
 */
package app.analytics.events4

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent

/**
 * [track]: Пользователь перешел на экран замены
 */
class ReplacementScreenViewEvent(
    private val source: EventSource = EventSource.EMPTY,
    private val menuCategory: String?,
    private val menuSubcategory: String?
) : AnalyticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "replacement_screen_view"
    }

    init {
        put("source", source.key)
        // Both category values go to put without a null or blank check.
        put("menu_category", menuCategory)
        put("menu_subcategory", menuSubcategory)
    }

}
