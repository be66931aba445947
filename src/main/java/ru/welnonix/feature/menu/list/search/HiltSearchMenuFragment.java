package ru.welnonix.feature.menu.list.search;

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

import moxy.MvpAppCompatFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SearchMenuFragment only. inject() casts UnsafeCasts.unsafeCast(this) to SearchMenuFragment, so any other
 * subclass throws ClassCastException there.
 */
public abstract class HiltSearchMenuFragment extends MvpAppCompatFragment implements GeneratedComponentManagerHolder {

    /** Manager of this fragment's component, created on first use. */
    private volatile FragmentComponentManager componentManager;

    /** A lock for creating the component manager. */
    private final Object componentManagerLock = new Object();

    /** Whether injection has occurred. Injection is scoped to the first call to onAttach. */
    private boolean injected = false;

    /** A wrapped context of the parent host that this fragment is attached to. */
    private ContextWrapper componentContext;

    /** When set, getContext() keeps returning the wrapped context after the fragment is detached. */
    private boolean disableGetContextFix;

    HiltSearchMenuFragment() {}

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns the component manager of this fragment.
     *
     * <p>Note: This is done lazily to avoid allocation of the component until necessary.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later reads skip the lock, and the inner
        // check keeps two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Passes on the first attach, before any wrapper exists. On later attaches the activity
        // must equal what FragmentComponentManager.findActivity returns for the stored wrapper.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext() calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach this returns null, as the framework does, unless the fix is disabled. In
        // that case the wrapper built earlier keeps being returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // With an activity host, super.onAttach(context) already runs onAttach(Activity), so the
        // two calls below then do nothing.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    /**
     * Called when the fragment is attached. Injects the fragment if it hasn't already been injected.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a failing injection is not retried.
            injected = true;
            ((SearchMenuFragmentEntryPoint)generatedComponent())
                    .injectFragment((SearchMenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
