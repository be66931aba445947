/*
 * Supplies Moxy with the view state for the restaurants map presenter by building a
 * RestaurantsMapViewState.
 */
package ru.welnonix.feature.restaurants.map;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RestaurantsMapPresenter$$ViewStateProvider extends ViewStateProvider
{

    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        // Each call creates a new instance, since this provider caches nothing.
        return new RestaurantsMapViewState();
    }
}
