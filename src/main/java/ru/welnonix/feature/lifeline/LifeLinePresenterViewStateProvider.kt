/*
 * Gives Moxy a new LifeLineViewState, which carries presenter commands to the activity.
 */
package ru.welnonix.feature.lifeline

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LifeLinePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LifeLineViewState()
    }
}
