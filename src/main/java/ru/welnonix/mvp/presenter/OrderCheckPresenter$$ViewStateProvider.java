/*
 * Gives Moxy a new OrderCheckMvpView$$State on each call, as the view state object that records
 * view commands.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.OrderCheckMvpView$$State;

public class OrderCheckPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderCheckMvpView$$State();
    }
}
