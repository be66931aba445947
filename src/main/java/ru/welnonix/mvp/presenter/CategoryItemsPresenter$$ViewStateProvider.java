/*
 * Tells Moxy which view state backs CategoryItemsPresenter; every call builds a new
 * CategoryItemsMvpView$$State.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.CategoryItemsMvpView$$State;

public class CategoryItemsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CategoryItemsMvpView$$State();
    }
}
