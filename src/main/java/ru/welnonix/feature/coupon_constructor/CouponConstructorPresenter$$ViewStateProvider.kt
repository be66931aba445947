/*
 * Connects the coupon constructor presenter to its Moxy view-state class, so commands sent to the
 * view are kept in that state and replayed to any view that attaches later.
 */
package ru.welnonix.feature.coupon_constructor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.state_machine.ui.view_interface.`CouponConstructorActivityView$$State`

/**
 * Each call returns a new CouponConstructorActivityView$$State.
 */
class `CouponConstructorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CouponConstructorActivityView$$State`()
    }
}
