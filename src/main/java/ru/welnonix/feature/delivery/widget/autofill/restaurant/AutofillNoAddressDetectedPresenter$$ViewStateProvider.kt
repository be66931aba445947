/*
 * Each call returns a new AutofillNoAddressDetectedViewState, through which the presenter's view
 * commands reach the popup.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AutofillNoAddressDetectedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AutofillNoAddressDetectedViewState()
}
