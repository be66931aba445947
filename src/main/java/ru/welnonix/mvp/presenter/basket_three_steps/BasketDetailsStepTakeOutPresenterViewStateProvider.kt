/*
 * Supplies the presenter's view state: each getViewState call returns a new
 * BasketDetailsStepTakeOutView$$State instance that records commands sent to the view.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.basket_three_step.`BasketDetailsStepTakeOutView$$State`

class `BasketDetailsStepTakeOutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BasketDetailsStepTakeOutView$$State`()
    }
}
