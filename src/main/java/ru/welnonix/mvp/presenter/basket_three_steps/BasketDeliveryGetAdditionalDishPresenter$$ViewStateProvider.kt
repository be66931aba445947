/*
 * Supplies Moxy with the view state for the additional-dish presenter; each getViewState call
 * returns a new BasketDeliveryGetAdditionalDishView$$State.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.welnonix.mvp.view.basket_three_step.`BasketDeliveryGetAdditionalDishView$$State`

class `BasketDeliveryGetAdditionalDishPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `BasketDeliveryGetAdditionalDishView$$State`()
}
