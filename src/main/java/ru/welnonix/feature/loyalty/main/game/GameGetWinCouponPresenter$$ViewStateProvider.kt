package ru.welnonix.feature.loyalty.main.game

import ru.welnonix.mvp.view.game.`GameGetWinCouponView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GameGetWinCouponPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the GameGetWinCouponView$$State that moxy uses as this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `GameGetWinCouponView$$State`()
    }
}
