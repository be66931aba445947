/*
 * Supplies Moxy with a new OrderTypeAddCarViewState on every request for this presenter's view
 * state.
 */
package ru.welnonix.feature.basket.details.take_out;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OrderTypeAddCarPresenter$$ViewStateProvider extends ViewStateProvider { @Override public MvpViewState<? extends MvpView> getViewState() {
  return new OrderTypeAddCarViewState();
}
 }
