/*
 * Supplies Moxy with the view state for the restaurant map presenter, returning a new
 * RestaurantSelectMapView$$State on each getViewState call.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.RestaurantSelectMapView$$State;

public class RestaurantSelectMapPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new RestaurantSelectMapView$$State();
  }
}
