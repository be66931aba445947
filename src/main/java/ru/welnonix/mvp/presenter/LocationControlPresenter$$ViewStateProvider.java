/*
 * Supplies Moxy with the view state for LocationControlPresenter: every getViewState call builds a
 * new LocationControlMvpView$$State.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.LocationControlMvpView$$State;

public class LocationControlPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LocationControlMvpView$$State();
    }
}
