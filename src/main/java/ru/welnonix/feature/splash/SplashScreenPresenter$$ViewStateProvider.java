/*
 * Supplies the Moxy view state for SplashScreenPresenter, creating a new SplashScreenViewState on
 * every getViewState call.
 */
package ru.welnonix.feature.splash;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SplashScreenPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() { return new SplashScreenViewState(); }

}
