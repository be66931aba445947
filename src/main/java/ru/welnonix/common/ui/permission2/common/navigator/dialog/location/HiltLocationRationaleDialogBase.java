/*
 * A Hilt base for the location rationale slide-down fragment. It wraps the fragment's context so
 * the Hilt fragment component can be reached, then injects the dialog through
 * LocationDialogEntryPoint. Both onAttach variants build the wrapped context and inject, and the
 * injected flag makes any later call do nothing. The component manager is created lazily, at most
 * once, and generatedComponent goes through it; the layout inflater and the default ViewModel
 * factory are also routed through Hilt.
 */
package ru.welnonix.common.ui.permission2.common.navigator.dialog.location;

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

import managers.ComponentManager;

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltLocationRationaleDialogBase extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    HiltLocationRationaleDialogBase(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Runs once per instance and later calls keep the first wrapper, which is why
     * onAttach(Activity) checks that the activity has not changed.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null when the fragment has no context and the fix flag is not disabled; otherwise it
     * returns the Hilt wrapper.
     */
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast relies on the concrete subclass being LocationRationaleSlideDownDialog.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LocationDialogEntryPoint) generatedComponent()).injectLocationDialog((LocationRationaleSlideDownDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Clones the inflater onto a Hilt context so that views inflated by this fragment see the
     * component context.
     */
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking on the volatile field lets concurrent callers share one manager.
     */
    public final ComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when the fragment is attached again to a different activity, because the stored
        // wrapper would still point at the old one.
        Preconditions.checkArgument(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
