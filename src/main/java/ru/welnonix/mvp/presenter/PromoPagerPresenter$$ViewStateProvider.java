/*
 * Supplies Moxy with the view state for PromoPagerPresenter; each getViewState call builds a new
 * PromoPagerView$$State.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.PromoPagerView$$State;

public class PromoPagerPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PromoPagerView$$State();
  }
}
