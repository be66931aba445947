/*
 * Gives Moxy a new CookingDelayPickerViewState on each call, for use by the cooking-delay picker
 * presenter.
 */
package ru.welnonix.feature.basket.common

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.welnonix.feature.cart.common.CookingDelayPickerViewState

class `CookingDelayPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CookingDelayPickerViewState()
    }
}
