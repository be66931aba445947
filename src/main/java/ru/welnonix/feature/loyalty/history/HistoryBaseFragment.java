/*
 * Wires Hilt field injection into a slide-down MVP fragment. On the first attach the host context
 * is wrapped once in a component-aware wrapper, and inject() then fetches HistoryEntryPoint from a
 * lazily built FragmentComponentManager to fill the dialog's fields. getContext, the layout
 * inflater and the default ViewModel factory are routed through the same component, so views and
 * ViewModels created later can reach its bindings.
 */
package ru.welnonix.feature.loyalty.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HistoryBaseFragment extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {
    /**
     * Host context wrapped for the fragment component; initComponentContext sets it once and
     * nothing here resets it, so a later attach to a different activity trips the check in
     * onAttach(Activity).
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context at the same moment as the wrapper; it stays false until then, so
     * getContext returns null before the first attach.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the entry point is called, so inject runs at most once even when both onAttach
     * overloads fire.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HistoryBaseFragment() {
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Follows the host: while the fragment has no host context and the fix flag is off, it
        // reports no context rather than the wrapper kept from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels created for this fragment can be supplied
        // through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            HistoryEntryPoint entryPoint = (HistoryEntryPoint) this.generatedComponent();
            // Throws ClassCastException unless UnsafeCasts.unsafeCast(this) yields an
            // OperationsHistorySlideDownDialog.
            entryPoint.inject((OperationsHistorySlideDownDialog) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component-aware wrapper so views inflated by this fragment
        // can reach the fragment component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock stops two threads from each building a
                // manager.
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
        ContextWrapper wrappedContext = this.componentContext;
        // The condition is false only when a wrapped context already exists and FragmentComponentManager.findActivity of it is a
        // different activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so the wrapper only ever comes from the first attached activity.
        this.initComponentContext();
        this.inject();
    }
}
