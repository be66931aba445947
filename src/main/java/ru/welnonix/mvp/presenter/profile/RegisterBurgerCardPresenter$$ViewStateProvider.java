/*
 * Gives Moxy a new RegisterBurgerCardView$$State on each call, to serve as the view-state that
 * records commands for RegisterBurgerCardPresenter's views.
 */
package ru.welnonix.mvp.presenter.profile;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.profile.RegisterBurgerCardView$$State;

public class RegisterBurgerCardPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegisterBurgerCardView$$State();
    }
}
