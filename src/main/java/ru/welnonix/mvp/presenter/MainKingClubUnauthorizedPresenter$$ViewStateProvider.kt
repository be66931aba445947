package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`MainKingClubUnauthorizedView$$State`

// Moxy resolves this provider by the presenter's class name.
class `MainKingClubUnauthorizedPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new MainKingClubUnauthorizedView state holder each time Moxy asks for one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainKingClubUnauthorizedView$$State`()
    }
}
