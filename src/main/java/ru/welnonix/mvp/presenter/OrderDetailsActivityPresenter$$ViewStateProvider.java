/*
 * Supplies Moxy with a new IOrderDetailActivityView$$State on each getViewState call, as the view
 * state for OrderDetailsActivityPresenter.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.IOrderDetailActivityView$$State;

public class OrderDetailsActivityPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new IOrderDetailActivityView$$State();
    }
}
