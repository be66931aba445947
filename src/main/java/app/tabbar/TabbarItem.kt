/*
 * One tab bar entry, unselected unless isSelected is given.
 */
package app.tabbar

import ru.welnonix.feature.common.main.tabs.navigation.TabPosition

data class TabbarItem (
    val tabPosition: TabPosition,
    val title: Int,
    val icon: Int,
    val isSelected: Boolean = false,
)
