/*
 * Gives Moxy the view state for MyOrdersPresenter, building a new MyOrdersMvpView$$State on every
 * getViewState call.
 */
package ru.welnonix.mvp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.MyOrdersMvpView$$State;

public class MyOrdersPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new MyOrdersMvpView$$State();
	}
}
