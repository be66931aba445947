/*
 * Gives CouponTermsOfUsePresenter a new CouponTermsOfUseViewState, the path viewState.showText
 * takes to the dialog.
 */
package ru.welnonix.feature.coupon.terms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.feature.coupon.terms.CouponTermsOfUseViewState

class `CouponTermsOfUsePresenter$$ViewStateProvider`() : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CouponTermsOfUseViewState()
}
