/*
 * Gives Moxy a fresh LifeLinePayViewState each time the presenter's view state is requested.
 */
package ru.welnonix.feature.lifeline.pay

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LifeLinePayPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return LifeLinePayViewState()
    }
}
