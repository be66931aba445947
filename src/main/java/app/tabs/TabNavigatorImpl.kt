/*
 * Holds the selected tab and broadcasts each change through a relay that remembers the latest
 * value, starting from MENU.
 */
package app.tabs

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition

class TabNavigatorImpl : TabNavigator {
    override var currentPosition: TabPosition = TabPosition.MENU
        private set

    /**
     * Seeding the relay with the current position means each new subscriber gets the current tab
     * right away.
     */
    private val positionRelay = BehaviorRelay.createDefault(currentPosition)

    /**
     * hide returns a plain Observable, so subscribers cannot cast it back to the relay and push
     * positions themselves.
     */
    override fun observeTabsChanges(): Observable<TabPosition> = positionRelay.hide()

    override fun switchTabbarItemPosition(position: TabPosition) {
        // The field is set before the relay emits, so observers that read currentPosition during
        // emission see the new tab.
        currentPosition = position
        positionRelay.accept(position)
    }
}
