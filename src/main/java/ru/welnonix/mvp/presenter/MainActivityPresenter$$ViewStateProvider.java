/*
 * Supplies Moxy with the view state for MainActivityPresenter: each getViewState() call here
 * builds a new MainMenuActivityView$$State instance.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.MainMenuActivityView$$State;

/**
 * ViewStateProvider for {@link MainActivityPresenter}
 */
public class MainActivityPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MainMenuActivityView$$State();
  }
}
