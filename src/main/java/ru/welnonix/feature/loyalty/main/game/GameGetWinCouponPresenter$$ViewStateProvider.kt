package ru.welnonix.feature.loyalty.main.game

import gameview.GameGetWinCouponViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GameGetWinCouponPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Supplies the GameGetWinCouponViewState that moxy uses as this presenter's viewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return GameGetWinCouponViewState()
    }
}
