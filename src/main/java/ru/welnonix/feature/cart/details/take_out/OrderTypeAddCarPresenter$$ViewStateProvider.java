/*
 * Lets Moxy create the presenter's view state; each getViewState call returns a new
 * OrderTypeAddCarViewState.
 */
package ru.welnonix.feature.cart.details.take_out;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OrderTypeAddCarPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderTypeAddCarViewState();
    }
}
