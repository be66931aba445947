package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`OrderTypeAddTableView$$State`

// Moxy resolves this provider by the presenter's class name.
class `OrderTypeAddTablePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new OrderTypeAddTableView state holder each time Moxy asks for one.
        return `OrderTypeAddTableView$$State`()
    }
}
