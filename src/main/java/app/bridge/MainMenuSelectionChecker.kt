/*
 * Reports whether the menu tab is selected by comparing the tab navigator's current position with
 * the menu position each time it is called.
 */
package app.bridge

import usecase.MainMenuSelectionSource
import app.tabs.TabNavigatorImpl
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition

class MainMenuSelectionChecker(private val mainTabsNavigationHolder: TabNavigatorImpl): MainMenuSelectionSource {
    override operator fun invoke() = mainTabsNavigationHolder.currentPosition == TabPosition.MENU
}
