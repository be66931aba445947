/*
 * Supplies Moxy with a new CartPayViewState for CartPayStepPresenter, which getViewState() then
 * returns to the presenter.
 */
package ru.welnonix.feature.cart.pay;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CartPayStepPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CartPayViewState();
    }
}
