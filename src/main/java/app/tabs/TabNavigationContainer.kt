package app.tabs

import androidx.fragment.app.FragmentManager
import analytics.screen.EventSource
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition

/**
 * A fragment that hosts the main tabs: screens opened from a tab go into currentTabContainerId of
 * tabFragmentManager, over the tab pages.
 */
interface TabNavigationContainer {
    val currentTabContainerId: Int

    val tabFragmentManager: FragmentManager

    fun switchTabbarPosition(tabPosition: TabPosition, eventSource: EventSource? = null)
}
