/*
 * Supplies Moxy with a new ReplacementDishCouponViewState each time one is requested for this
 * presenter.
 */
package ru.welnonix.feature.coupon_assembly.replacement

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReplacementDishCouponPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ReplacementDishCouponViewState()
    }
}
