/*
 * Supplies the generated OrderCheckViewState as the view state for OrderCheckPresenter, creating a
 * new instance on each getViewState call.
 */
package ru.welnonix.feature.order.detail;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OrderCheckPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new OrderCheckViewState();
  }
}
