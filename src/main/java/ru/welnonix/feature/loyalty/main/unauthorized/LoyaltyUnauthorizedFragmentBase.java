/*
 * Connects the unauthorized loyalty fragment to Hilt. When the fragment attaches, it builds a
 * component context around the host context and then injects itself once through
 * LoyaltyUnauthorizedEntryPoint. The entry point comes from a FragmentComponentManager created
 * lazily behind a lock. getContext, the layout inflater and the default ViewModel factory are all
 * routed through Hilt wrappers, so anything resolved from them sees this fragment's component. A
 * wrapper built during an earlier attach must match the activity of any later attach.
 */
package ru.welnonix.feature.loyalty.main.unauthorized;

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
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoyaltyUnauthorizedFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until first needed, then kept for as long as the fragment exists.
     */
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Captured together with the wrapper. When true, getContext returns the old wrapper even after
     * the fragment has lost its host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, which both onAttach overloads call, so injection runs only once.
     */
    private boolean injected = false;

    LoyaltyUnauthorizedFragmentBase() {
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Reports no context while detached, unless the flag read at wrapper creation says to keep
        // handing out the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Flipped before the entry point is called, so a second call from the other onAttach
            // overload does nothing.
            this.injected = true;
            ((LoyaltyUnauthorizedEntryPoint) generatedComponent()).inject((LoyaltyUnauthorizedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext returns it from this point on.
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a Hilt wrapper, so views inflated for this fragment resolve
        // dependencies from its component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The volatile read skips the lock once a manager exists, and the repeated check inside
        // the lock prevents two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, its activity must be the one now attaching, otherwise
        // checkState throws with the given message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
