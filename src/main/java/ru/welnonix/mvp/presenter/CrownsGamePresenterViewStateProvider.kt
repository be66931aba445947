/*
 * Gives the crowns game presenter its view state, a new CrownsGameView$$State on each getViewState
 * call.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.`CrownsGameView$$State`

class `CrownsGamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CrownsGameView$$State`()
    }
}
