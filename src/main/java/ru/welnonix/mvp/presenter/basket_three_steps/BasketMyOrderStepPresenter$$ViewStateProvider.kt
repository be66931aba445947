/*
 * Supplies Moxy with a new `BasketMyOrderStepView$$State` each time it asks this provider for the
 * presenter's view state.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.basket_three_step.`BasketMyOrderStepView$$State`

open class `BasketMyOrderStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BasketMyOrderStepView$$State`()
}
