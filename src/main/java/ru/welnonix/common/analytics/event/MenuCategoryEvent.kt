/*
 * Sealed base for menu-category events. Its secondary constructor puts the category, an optional
 * subcategory and the source, which defaults to MENU.
 */
package ru.welnonix.common.analytics.event

import analytics.screen.EventSource

sealed class MenuCategoryEvent(eventName: String) : AnalyticsEvent(eventName) {

    /**
     * A subclass that calls only the primary constructor gets no category, subcategory or source
     * fields.
     */
    constructor(
        eventName: String,
        menuCategory: String,
        menuSubcategory: String? = null,
        source: EventSource = EventSource.MENU
    ) : this(eventName) {
        put("menu_category", menuCategory)
        put("menu_subcategory", menuSubcategory)
        put("source", source.key)
    }
}
