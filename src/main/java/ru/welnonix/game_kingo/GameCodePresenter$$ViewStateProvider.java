/*
 * Hands Moxy a fresh GameCodeView$$State each time it asks for a view state for GameCodePresenter.
 */
package ru.welnonix.game_kingo;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GameCodePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GameCodeView$$State();
    }
}
