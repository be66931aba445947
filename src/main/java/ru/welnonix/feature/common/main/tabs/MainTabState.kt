/*
 * Immutable snapshot of the main tab bar: its items, the delivery flag and the selected tab.
 */
package ru.welnonix.feature.common.main.tabs

import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import app.tabbar.TabbarItem
import state.ViewState

data class MainTabState(
    val tabbarItems: List<TabbarItem>,
    val isDelivery: Boolean,
    val currentTab: TabPosition,
) : ViewState
