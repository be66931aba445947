package ru.welnonix.feature.loyalty.main.game

import ru.welnonix.mvp.view.game.`GameMainView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GameMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the GameMainView$$State that moxy uses as this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GameMainView$$State`()
    }
}
