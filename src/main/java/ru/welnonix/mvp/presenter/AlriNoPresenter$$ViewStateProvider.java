package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.AlriNoView$$State;

/**
 * Each call hands Moxy a new AlriNoView$$State to hold the view commands.
 */
public class AlriNoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AlriNoView$$State();
    }
}
