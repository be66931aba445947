/*
 * Hooks MyOrdersFragment into dependency injection. On attach, the host context is wrapped through
 * ComponentManager and the fragment is injected once via MyOrdersFragmentEntryPoint. The component
 * comes from a component manager that is built lazily under a lock. getContext and
 * onGetLayoutInflater return component-wrapped contexts instead of the raw host context. The
 * wrapper and both flags are kept for the fragment's life and are never reset.
 */
package ru.welnonix.feature.order.list;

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
import managers.ComponentManager;

public abstract class MyOrdersHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    /**
     * Volatile so that a thread passing the unlocked first check in componentManager sees a fully
     * built instance.
     */
    private volatile ComponentManager componentManager;
    private boolean injected = false;

    MyOrdersHiltFragment() {

    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        // When the fragment is detached and the fix is disabled, this returns the wrapper kept
        // from the last attach.
        ensureComponentContext();

        return componentContext;
    }

    private void ensureComponentContext() {
        // Built once; the flag is read from the same host context at that moment and is never read
        // again.
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;

        // componentContext was read before ensureComponentContext, so this compares the earlier
        // attach's activity with the new one; a different activity fails the check.
        Preconditions.checkState(wrappedContext == null || ComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories, so view models are
        // created through the fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component-wrapped context.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater.getContext(), this));
    }

    protected void inject() {
        // The flag is set before injecting, so when both onAttach overloads run on one attach, the
        // second call does nothing.
        if (!injected) {
            injected = true;
            MyOrdersFragmentEntryPoint injector = ((MyOrdersFragmentEntryPoint) generatedComponent());
            injector.injectMyOrdersFragment(((MyOrdersFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
}
