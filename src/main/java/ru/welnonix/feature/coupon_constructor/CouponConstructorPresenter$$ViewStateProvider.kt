package ru.welnonix.feature.coupon_constructor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import constructorview.CouponConstructorViewState

/**
 * Each call returns a new CouponConstructorViewState.
 */
class `CouponConstructorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CouponConstructorViewState()
    }
}
