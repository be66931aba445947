/*
 * Supplies Moxy with a new HotCouponsViewState whenever the hot coupons presenter needs its view
 * state.
 */
package ru.welnonix.feature.loyalty.hot_coupon

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HotCouponsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return HotCouponsViewState()
    }
}
