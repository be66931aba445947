/*
 * Fragment layer that connects InfoAlertFragment to Hilt's fragment component before the subclass
 * reads its injected members. Either onAttach overload lazily creates a component context wrapper
 * from the host context, then injects once through InfoAlertFragmentEntryPoint, which the
 * component from componentManager() is cast to. getContext and onGetLayoutInflater return wrapped
 * contexts, and the default ViewModel factory is routed through Hilt. The component manager is
 * created lazily under a lock and reused everywhere.
 */
package ru.welnonix.common.ui.alert.fragment;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInfoAlertFragment extends BaseAlertFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread skipping the lock in componentManager() still sees a completely
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    /**
     * Ensures injection happens on the first attach only. The two onAttach overloads can both fire
     * for one attach, and each calls inject().
     */
    private boolean injected = false;

    private ContextWrapper componentContext;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper built earlier must point at the same activity. Attaching to another activity
        // throws rather than reusing a wrapper tied to the previous one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        // Runs once; after that, the wrapper and the flag keep the values from the first attach.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // A null base context means the fragment is detached, so null is returned like the base
        // fragment does. When the flag read at attach disables this, the cached wrapper is
        // returned anyway.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((InfoAlertFragmentEntryPoint) this.generatedComponent()).injectInfoAlertFragment((InfoAlertFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto the context FragmentComponentManager.createContextWrapper gives for this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is unset, and the
            // second check keeps concurrent callers from each building one.
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }

        }

        return this.componentManager;
    }
}
