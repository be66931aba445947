package ru.welnonix.feature.common.main

import java.io.Serializable
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition

/**
 * Places of the main screen that MainActivity.navigate can open, each on its tab.
 */
sealed class MainNavigationTargets(val tabPosition: TabPosition) : Serializable {

    /**
     * The menu tab.
     */
    data object Menu : MainNavigationTargets(TabPosition.MENU) {
        /**
         * The menu as it opens from the tab bar.
         */
        val defaultTarget: MainNavigationTargets
            get() = this
    }
}
