/*
 * Connects a banner fragment built on BaseSignalFragment to Hilt's fragment component.
 * componentManager lazily creates the manager whose component serves both generatedComponent and
 * inject. onAttach wraps the host context and injects through BannerEntryPoint. getContext and
 * onGetLayoutInflater return wrapped contexts, so lookups go through the same component. The
 * injected flag limits injection to once per instance.
 */
package ru.welnonix.feature.banner;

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

import ru.welnonix.feature.base.BaseSignalFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseBannerFragment extends BaseSignalFragment implements GeneratedComponentManagerHolder {
	/**
	 * Volatile, so a thread passing the unlocked null check in componentManager sees a fully built
	 * manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private ContextWrapper componentContext;
	private boolean disableGetContextFix;
	private boolean injected = false;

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
				// Rechecked under the lock so that concurrent first calls create a single manager.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	private void ensureComponentContext() {
		if (componentContext == null) {
			// Both values come from the unwrapped super.getContext() the first time they are
			// needed and are kept from then on.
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
		// Passes on the first attach. On a later attach it fails if the saved wrapper belongs to a
		// different activity, as happens with a retained fragment.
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
		// When detached and the fix is on, this returns null instead of the stale wrapper.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get a context that wraps this fragment, so lookups from inside them
		// resolve against the fragment component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory is used first, with the default factory as the fallback for view models
		// Hilt does not handle.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			// The flag is set before the entry-point call, so a second attach callback finds it
			// true and skips injection.
			injected = true;
			((BannerEntryPoint)generatedComponent()).injectFragment((BannerFragment)UnsafeCasts.unsafeCast(this));
		}
	}
}
