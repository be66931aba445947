package ru.welnonix.common.foundation.vm;

public abstract class BaseViewModel extends BaseLifecycleVm {
	public BaseViewModel() {
		// Every subclass starts by passing null to BaseLifecycleVm's constructor.
		super(null);
	}

}
