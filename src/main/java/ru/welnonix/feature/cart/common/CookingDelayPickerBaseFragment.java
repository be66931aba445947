/*
 * Sets up dependency injection for the cooking-delay picker dialog. It wraps the host context in a
 * FragmentComponentManager context, builds the component manager lazily, and injects the dialog's
 * members once through CookingDelayPickerEntryPoint. Both onAttach overloads call
 * ensureComponentContext before inject, so the wrapper exists before the component is requested.
 * The Activity overload also checks that a repeated attach uses the same activity as the cached
 * wrapper.
 */
package ru.welnonix.feature.cart.common;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.welnonix.feature.base.BaseSlideDownDialogFragment;

public abstract class CookingDelayPickerBaseFragment extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach or getContext call builds it, and then reused; the
     * onAttach(Activity) check treats null as a first attach.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the double-checked creation in componentManager() hands a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Read from the host context at the same moment the wrapper is built; when true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    /**
     * Stops a second injection, since both onAttach overloads call inject().
     */
    private boolean injected = false;

    CookingDelayPickerBaseFragment(BaseSlideDownDialogFragment.OnClosedListener onClosedListener) {
        super(onClosedListener);
    }

    private void ensureComponentContext() {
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
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the flag false, a detached fragment reports null instead of the cached wrapper. For
        // example, a null host context with the flag false gives null, while the flag true falls
        // through to the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting. The cast assumes this instance is a
            // CookingDelayPickerSlideDownDialog.
            this.injected = true;
            ((CookingDelayPickerEntryPoint) generatedComponent()).inject(((CookingDelayPickerSlideDownDialog) UnsafeCasts.unsafeCast(this)));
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a component-aware wrapper, so views inflated for this
        // fragment see its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read is cheap once the manager exists; the second check under the lock
        // keeps two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when an earlier attach built the wrapper for another activity, because the cached
        // wrapper and the injected members would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(
                this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        inject();
    }
}
