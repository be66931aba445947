/*
 * Gives the delete-address slide-down dialog its Hilt wiring. A lazily created
 * FragmentComponentManager holds the component. Each onAttach overload first builds a wrapped
 * context, then injects fields once through DeleteAddressDialogEntryPoint. After that, getContext
 * and the layout inflater hand out the wrapped context, and the default ViewModel factory is
 * replaced by Hilt's fragment factory.
 */
package ru.welnonix.feature.delivery.address.edit.delete_address_dialog;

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

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeleteAddressSlideDownDialogBase extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initComponentContext and never cleared here; onAttach(Activity) compares its
     * activity with each new host.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so a thread that sees it non-null also sees a fully built manager; the second null
     * check under the lock keeps racing threads to one instance.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    DeleteAddressSlideDownDialogBase() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment that already has a context must be re-attached to the same activity
        boolean sameActivity = true;
        // Example: the dialog is first attached to activity A, so the wrapper resolves to A. If it
        // is later attached to activity B, A != B and checkState throws, because
        // initComponentContext would not rebuild the wrapper for B.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the context from FragmentComponentManager.createContextWrapper instead of the original
        // inflater's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag limits injection to the first call. The
        // component must implement the entry point and this must be a
        // DeleteAddressSlideDownDialog, or a cast throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((DeleteAddressDialogEntryPoint) generatedComponent()).injectDeleteAddressSlideDownDialog((DeleteAddressSlideDownDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach both conditions are false, so null comes back; after detach the
        // cached wrapper is still returned only when the fix is disabled.
        if (super.getContext() != null || this.disableGetContextFix) {
            initComponentContext();
            return this.componentContext;
        }
        return null;
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because getContext() would call back into this method; the
            // null guard keeps the wrapper built only once.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
