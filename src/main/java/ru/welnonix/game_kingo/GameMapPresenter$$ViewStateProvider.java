/*
 * Supplies Moxy with a new GameMapView$$State, the view state that GameMapPresenter's view
 * commands pass through.
 */
package ru.welnonix.game_kingo;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GameMapPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new GameMapView$$State();
  }
}
