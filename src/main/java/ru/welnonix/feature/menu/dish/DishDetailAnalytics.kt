package ru.welnonix.feature.menu.dish

import ru.welnonix.util.AnalyticsUtil

/**
 * Screen tracking of the dish screen.
 */
class DishDetailAnalytics {

    /**
     * The dish screen is left, with or without a basket change: the screen before it becomes the
     * current one again.
     */
    fun onDishClosed(isBasketUpdated: Boolean) {
        AnalyticsUtil.restoreScreenState()
    }
}
