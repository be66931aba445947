package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`MainKingClubView$$State`

// Moxy resolves this provider by the presenter's class name.
class `MainKingClubPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new MainKingClubView state holder each time Moxy asks for one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainKingClubView$$State`()
    }
}
