/*
 * Records a "more" screen view for a category, with the source left at MENU.
 */
package ru.welnonix.common.analytics.event

class MoreScreenViewEvent(
    categoryName: String
) : MenuCategoryEvent(
    eventName = "more_screen_view",
    menuCategory = categoryName
)
