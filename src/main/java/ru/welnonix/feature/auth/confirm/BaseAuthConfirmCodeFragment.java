/*
 * Connects an auth-confirm-code fragment to Hilt's fragment component. A lazily created component
 * manager supplies the component. Each onAttach wraps the host context and injects through
 * AuthConfirmCodeEntryPoint. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * lookups made through them resolve against that component. The injected flag makes inject
 * idempotent, so a later attach does not inject again.
 */
package ru.welnonix.feature.auth.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.welnonix.feature.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseAuthConfirmCodeFragment extends BaseFragment implements GeneratedComponentManagerHolder {
	/**
	 * Created on first use under componentManagerLock. It is volatile so the unsynchronized null
	 * check in componentManager sees a fully published instance.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private ContextWrapper componentContext;
	private boolean disableGetContextFix;
	private boolean injected = false;

	BaseAuthConfirmCodeFragment() {}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized(componentManagerLock) {
				// The second check inside the lock keeps two threads that both saw null from
				// creating two managers.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	private void ensureComponentContext() {
		// The wrapper is built on the first attach or getContext call and reused after that,
		// because nothing here resets it.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	@MainThread
	@CallSuper
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrappedActivityContext = componentContext;
		// A retained fragment would re-attach to a new activity while componentContext still wraps
		// the old one. This check fails in that case rather than reusing the stale wrapper.
		Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		inject();
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		inject();
	}

	@Override
	public Context getContext() {
		// Returns null while detached, unless the Hilt flag read in ensureComponentContext turns
		// this behaviour off.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			// The flag is set before injecting, so repeated attach callbacks inject at most once.
			injected = true;
			((AuthConfirmCodeEntryPoint)generatedComponent()).injectFragment((AuthConfirmCodeFragment)UnsafeCasts.unsafeCast(this));
		}
	}
}
