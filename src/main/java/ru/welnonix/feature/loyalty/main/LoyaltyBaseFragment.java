/*
 * Adds Hilt field injection to a BaseFragment subclass: the first attach wraps the host context
 * once, then inject() looks up LoyaltyComponent from the fragment's component and fills
 * LoyaltyFragment's fields. The FragmentComponentManager behind generatedComponent is created
 * lazily under a lock. The context, layout inflater and default ViewModel factory are all
 * redirected through the component, so later view and ViewModel creation can use its bindings.
 */
package ru.welnonix.feature.loyalty.main;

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

import ru.welnonix.feature.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoyaltyBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and never replaced afterwards, which is what lets
     * onAttach(Activity) detect a move to a different activity.
     */
    private ContextWrapper componentContext;
    /**
     * False until initComponentContext reads it, which makes getContext return null on a fragment
     * that has not attached yet.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first read in componentManager sees a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Raised before the component is called, so a second onAttach from either overload skips
     * injection.
     */
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package.
     */
    LoyaltyBaseFragment() {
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
        // When the host context is gone and the fix is in force, null is returned instead of the
        // wrapper kept from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers the Hilt factory over the inherited default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            LoyaltyComponent entryPoint = (LoyaltyComponent) this.generatedComponent();
            // Throws ClassCastException unless UnsafeCasts.unsafeCast(this) yields a LoyaltyFragment.
            entryPoint.inject((LoyaltyFragment) UnsafeCasts.unsafeCast(this));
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
        // The clone keeps the inflater's settings but resolves its context through the fragment
        // component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so concurrent callers share one manager.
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
        // The condition is false only when a context was already wrapped and FragmentComponentManager.findActivity of it differs
        // from this activity.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Wraps only on the first attach; later calls keep the existing wrapper.
        this.initComponentContext();
        this.inject();
    }
}
