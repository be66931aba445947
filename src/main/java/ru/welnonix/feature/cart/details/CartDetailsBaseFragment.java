/*
 * Adds Hilt field injection to a plain BaseFragment for the cart details screen. On attach it
 * wraps the host context, builds the fragment component manager on demand and injects through
 * CartDetailsEntryPoint, whose inject accepts CartDetailsStepFragment. Both onAttach overloads
 * reach inject, and a one-way flag limits the work to the first call. The context, the layout
 * inflater and the view model factory all share the same wrapper or component.
 */
package ru.welnonix.feature.cart.details;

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

public abstract class CartDetailsBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Made once, when ensureComponentContext first finds it null.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile, as the double-checked locking in componentManager needs.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set from the host context when the wrapper is built, and false before that.
     */
    private boolean disableGetContextFix;
    private boolean injected;

    /**
     * Unlike the Syrovel base, this takes no layout id and uses BaseFragment's no-argument
     * constructor.
     */
    CartDetailsBaseFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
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

    @Override
    public Context getContext() {
        // Returns null until attach, because both the host context and the flag are unset. If the
        // flag is true, the stored wrapper outlives detachment.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one and falls back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Marked before the inject call, so a nested or repeated call does nothing.
            this.injected = true;
            ((CartDetailsEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
        // The clone carries a wrapper built around the inflater, so inflated views get a context
        // tied to this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Locking happens only while the manager is still null. The second check inside stops
            // a duplicate build.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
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
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, its activity must be this activity, otherwise
        // IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
