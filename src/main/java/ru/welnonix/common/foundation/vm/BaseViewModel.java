package ru.welnonix.common.foundation.vm;

import state.ViewState;

public abstract class BaseViewModel<S extends ViewState> extends DisposingVm<S> {
	public BaseViewModel() {
		// Every subclass starts with DisposingVm's constructor.
		super();
	}

}
