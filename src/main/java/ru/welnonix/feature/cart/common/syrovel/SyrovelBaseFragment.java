/*
 * Wires Hilt dependency injection into a slide-down MVP fragment by hand. It wraps the host
 * context, lazily builds a fragment component manager, and injects itself through
 * SyrovelBonusesEntryPoint when attached. Both onAttach overloads call ensureComponentContext and
 * then inject, and the injected flag lets only the first of them do the work. getContext, the
 * layout inflater and the default view model factory all go through the same wrapper or component,
 * so views and view models created here see this fragment's bindings.
 */
package ru.welnonix.feature.cart.common.syrovel;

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

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the Syrovel dialog. It adds Hilt injection to a slide-down MVP fragment and keeps one
 * component manager and one context wrapper per instance.
 */
public abstract class SyrovelBaseFragment extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call that finds it null, then reused for the rest
     * of this instance's life.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in componentManager hands other threads a fully
     * built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Read from the host context when the wrapper is made, and false until then.
     */
    private boolean disableGetContextFix;
    /**
     * True once injection has started, and never reset.
     */
    private boolean injected;

    /**
     * layoutId is passed unchanged to the slide-down base fragment.
     */
    SyrovelBaseFragment(int layoutId) {
        super(layoutId);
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
        // Before attach, super.getContext() is null and the flag is still false, so this returns
        // null. When the flag is true, the wrapper made at attach keeps being returned after the
        // host is gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory gets the base factory as its fallback for view models it does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag flips before injecting, so a call that re-enters inject during injection
            // returns at once.
            this.injected = true;
            ((SyrovelBonusesEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
        // Views inflated through the clone see a context tied to this fragment rather than the
        // bare inflater context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The outer check skips locking once the manager exists. The inner check, under the lock,
        // stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // createComponentManager is protected, so a subclass can supply its own
                    // manager here.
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
        // A wrapper left by an earlier attach must belong to the same activity. Attaching to a
        // different one throws IllegalStateException, so one instance cannot move between
        // activities.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
