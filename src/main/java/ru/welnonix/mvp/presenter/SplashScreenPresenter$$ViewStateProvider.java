/*
 * Supplies the splash screen's view state: each call to getViewState builds a new
 * SplashScreenView$$State for the presenter.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.SplashScreenView$$State;

public class SplashScreenPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SplashScreenView$$State();
    }
}
