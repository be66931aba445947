/*
 * Hands MenuCategoryEvent just its event name and adds no parameters itself.
 */
package ru.welnonix.common.analytics.event

class MenuCategoryLoyaltyEvent : MenuCategoryEvent(MENU_CATEGORY_LOYALTY) {
    private companion object {
        const val MENU_CATEGORY_LOYALTY = "menu_category_loyalty"
    }
}
