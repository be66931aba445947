package app.tabs

import io.reactivex.Observable
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition

/**
 * Holds the selected tab of the main screen and tells subscribers when it changes.
 */
interface TabNavigator {
    val currentPosition: TabPosition

    fun observeTabsChanges(): Observable<TabPosition>

    fun switchTabbarItemPosition(position: TabPosition)
}
