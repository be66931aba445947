/*
 * Connects CartConfirmationSlideDownDialog to Hilt's fragment component. componentManager creates
 * a FragmentComponentManager lazily, and that manager supplies the component. Each onAttach
 * overload first calls the superclass, then wraps the host context, then injects once through
 * CartConfirmationSlideDownDialogInjector. getContext, onGetLayoutInflater and the default
 * ViewModel factory all return Hilt-aware objects, so views and view models created for this
 * fragment can reach the same component.
 */
package ru.welnonix.feature.cartV2.confirmation;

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

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

public abstract class BaseCartConfirmationSlideDownDialog extends BaseSlideDownMvpFragment implements GeneratedComponentManagerHolder {

    /**
     * The host context wrapped with this fragment's component. It stays null until the first
     * attach, and nothing in this class resets it.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;

    BaseCartConfirmationSlideDownDialog(int viewId) {
        super(viewId);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // With no host context this returns null, unless the fix is disabled; in that case it
        // returns the wrapper built at an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Created lazily once, guarded by double-checked locking.
    @Override
    public final FragmentComponentManager componentManager() {
        // Because the field is volatile, the unlocked check sees a fully built manager. The check
        // repeated inside the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    //region injector
    private boolean injected = false;
    /**
     * Both onAttach overloads call this, and a fragment can be attached again, so the flag makes
     * every call after the first do nothing.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not retried. A
            // component or object of the wrong type makes the casts throw ClassCastException.
            injected = true;
            ((CartConfirmationSlideDownDialogInjector) generatedComponent()).injectDialog((CartConfirmationSlideDownDialog) UnsafeCasts.unsafeCast(this));
        }
    }
    //endregion



    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // This comes after super.onAttach, so super.getContext() already returns the host context
        // that the wrapper is built from.
        ensureComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must resolve to the activity now being attached; otherwise
        // checkState throws IllegalStateException with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper holding this fragment's component, so views inflated through
        // it can reach its bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
