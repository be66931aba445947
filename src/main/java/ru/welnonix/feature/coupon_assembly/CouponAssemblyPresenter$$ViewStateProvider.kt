/*
 * Gives Moxy a new CouponAssemblyViewState each time it asks this presenter for its view state.
 */
package ru.welnonix.feature.coupon_assembly

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CouponAssemblyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CouponAssemblyViewState()
    }
}
