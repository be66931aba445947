/*
 * Gives the Moxy library a fresh CartCourierViewState each time it asks for the presenter's view
 * state.
 */
package ru.welnonix.feature.cart.pay;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CartCourierPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CartCourierViewState();
  }
}
