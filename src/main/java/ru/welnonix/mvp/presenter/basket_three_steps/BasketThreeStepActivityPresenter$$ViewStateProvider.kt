/*
 * Supplies this presenter's Moxy view state: every getViewState call returns a new
 * BasketThreeStepActivityView$$State, through which the presenter's viewState commands pass.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.basket_three_step.`BasketThreeStepActivityView$$State`

class `BasketThreeStepActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BasketThreeStepActivityView$$State`()
    }
}
