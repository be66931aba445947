/*
 * Base for CrownsGameFragment, a Moxy fragment, that attaches it to Hilt's fragment component and
 * injects its members when it is attached. Each onAttach overload first builds a single wrapped
 * context from the host, then calls inject, which runs only once per instance. getContext returns
 * that wrapper, and the inflater is cloned with a wrapper as well, so lookups and inflated views
 * resolve the same component. generatedComponent goes through a lazily created, lock-guarded
 * component manager, and inject casts its result to CrownsGameEntryPoint.
 */
package ru.welnonix.feature.loyalty.main.game;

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

public abstract class CrownsGameFragmentBase extends MvpAppCompatFragment implements GeneratedComponentManagerHolder {
    /**
     * Set from the first attached host context and never reset; getContext and the activity check
     * in onAttach(Activity) both depend on it.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;
    private boolean disableGetContextFix;

    /**
     * Package-private constructor, which limits subclasses to this package.
     */
    CrownsGameFragmentBase() {
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    @Override
    public Context getContext() {
        // Until ensureComponentContext has run, the flag is false, so a null host context yields
        // null here; after it has been read as true, the old wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The second onAttach overload to run finds the flag set and skips injection, so
        // presenterProvider and other fields are assigned once.
        if (!injected) {
            injected = true;
            ((CrownsGameEntryPoint) generatedComponent()).inject((CrownsGameFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapped context lets views inflated through this fragment resolve the
        // same fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Second null check inside the lock stops a thread that waited on the lock from
            // replacing a manager another thread has just created.
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a different activity than the one the stored wrapper came from fails this
        // check; the first attach passes because no wrapper exists yet.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }
}
