/*
 * Creates a fresh BottomMenuViewState each time a view state is requested for the bottom menu
 * presenter.
 */
package ru.welnonix.feature.common.main.bottom_menu;

import bottommenu.BottomMenuViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BottomMenuPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        BottomMenuViewState viewState = new BottomMenuViewState();
        return viewState;
    }
}
