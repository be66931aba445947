package ru.welnonix.feature.loyalty.main.game

import ru.welnonix.mvp.view.game.`GameErrorView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GameErrorPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the GameErrorView$$State that moxy uses as this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GameErrorView$$State`()
    }
}
