/*
 * Tells Moxy which view state backs this presenter: getViewState returns a new
 * BasketPaymentView$$State object on every call.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.basket_three_step.BasketPaymentView$$State;

public class BasketPayStepPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BasketPaymentView$$State();
    }
}
