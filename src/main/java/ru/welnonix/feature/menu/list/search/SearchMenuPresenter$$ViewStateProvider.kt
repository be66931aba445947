package ru.welnonix.feature.menu.list.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the presenter's name plus "$$ViewStateProvider"
open class `SearchMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new SearchMenuViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SearchMenuViewState()
}
