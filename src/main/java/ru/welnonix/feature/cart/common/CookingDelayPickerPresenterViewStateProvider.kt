/*
 * Supplies Moxy with a fresh CookingDelayPickerViewState, which sits between the presenter and the
 * dialog's view methods.
 */
package ru.welnonix.feature.cart.common

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class CookingDelayPickerPresenterViewStateProvider: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        CookingDelayPickerViewState()
}
