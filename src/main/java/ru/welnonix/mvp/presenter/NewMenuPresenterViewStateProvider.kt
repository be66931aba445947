/*
 * Supplies the presenter's view state: each getViewState call returns a new `NewMenuView$$State`
 * instance.
 */
package ru.welnonix.mvp.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.mvp.view.`NewMenuView$$State`

class `NewMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NewMenuView$$State`()
}
