package ru.welnonix.feature.restaurants.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the "$$ViewStateProvider" class name suffix.
open class `RestaurantFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state on every call, never a shared instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RestaurantFilterViewState()
}
