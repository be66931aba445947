/*
 * Supplies Moxy with the view state that carries this presenter's viewState calls to the popup.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import mvp.AutofillNoRestaurantDetectedViewState

class `AutofillNoRestaurantDetectedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AutofillNoRestaurantDetectedViewState()
}
