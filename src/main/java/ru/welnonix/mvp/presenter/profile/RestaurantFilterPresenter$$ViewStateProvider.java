/*
 * Gives Moxy a fresh RestaurantFilterView$$State on each call, used as the view-state for
 * RestaurantFilterPresenter's views.
 */
package ru.welnonix.mvp.presenter.profile;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.RestaurantFilterView$$State;

public class RestaurantFilterPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RestaurantFilterView$$State();
    }
}
