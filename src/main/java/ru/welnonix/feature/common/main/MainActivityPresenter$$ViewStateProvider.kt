package ru.welnonix.feature.common.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new view state; nothing is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
