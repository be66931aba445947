/*
 * Supplies Moxy with a new OrderTypeAddCarView$$State on every call; this is the view state that
 * records commands for OrderTypeAddCarPresenter's view.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.OrderTypeAddCarView$$State;

public class OrderTypeAddCarPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState(){
        return new OrderTypeAddCarView$$State();
    }
}
