/*
 * Supplies Moxy with a new OrderTypeView$$State on every call; this is the view state for
 * OrderTypePresenter's view.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.OrderTypeView$$State;

public class OrderTypePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState(){
        return new OrderTypeView$$State();
    }
}
