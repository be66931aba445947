/*
 * Supplies Moxy with a new DishOptionsViewState each time a view state is requested for
 * DishOptionsPresenter.
 */
package ru.welnonix.feature.options

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DishOptionsPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        DishOptionsViewState()
}
