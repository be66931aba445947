/*
 * Maps each bottom tab to a fixed index; getByPosition returns the tab with that index, or MENU if
 * none matches.
 */
package ru.welnonix.feature.common.main.tabs.navigation

enum class TabPosition(val positionNumber: Int) {
    RESTAURANT_MAP(0),
    ADDRESSES(1),
    MENU(2),
    LOYALTY(3),
    COUPONS(4),
    MORE(5);

    companion object {
        fun getByPosition(positionNumber: Int): TabPosition {
            return TabPosition.entries.find { it.positionNumber == positionNumber } ?: TabPosition.MENU
        }
    }
}
