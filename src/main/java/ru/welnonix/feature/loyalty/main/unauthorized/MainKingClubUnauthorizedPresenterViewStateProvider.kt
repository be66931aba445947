package ru.welnonix.feature.loyalty.main.unauthorized

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import kingclub.UnauthorizedViewState

/**
 * Gives the presenter an UnauthorizedViewState to send view commands through.
 */
class `MainKingClubUnauthorizedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return UnauthorizedViewState()
    }
}
