package ru.welnonix.feature.common.location

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `LocationControlPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new view state; nothing is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = LocationControlViewState()

}
