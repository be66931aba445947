/*
 * Gives Moxy a new AutofillNearestRestaurantViewState on every request for the presenter's view
 * state.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AutofillNearestRestaurantPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AutofillNearestRestaurantViewState()
    }
}
