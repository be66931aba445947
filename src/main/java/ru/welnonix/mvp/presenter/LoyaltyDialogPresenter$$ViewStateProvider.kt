package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`LoyaltyDialogView$$State`

// Moxy resolves this provider by the presenter's class name.
class `LoyaltyDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh view state that holds this presenter's view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `LoyaltyDialogView$$State`()
}
