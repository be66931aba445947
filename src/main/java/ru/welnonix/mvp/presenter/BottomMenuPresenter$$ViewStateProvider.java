/*
 * Tells Moxy which view state to create for BottomMenuPresenter: each call to getViewState returns
 * a new BottomMenuView$$State.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.BottomMenuView$$State;

public class BottomMenuPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BottomMenuView$$State();
    }
}
