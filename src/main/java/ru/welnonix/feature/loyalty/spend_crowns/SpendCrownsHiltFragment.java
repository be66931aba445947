/*
 * Base class that gives the loyalty detail fragment a lazily created component manager, a context
 * and layout inflater wrapped with that manager, and field injection on attach. Either onAttach
 * overload wraps the host context once and then injects the instance through SpendCrownsEntryPoint
 * as a MainLoyaltyDetailedFragment. The injected flag and the null check on componentContext keep
 * both steps to one run per instance. generatedComponent creates the manager on first use.
 */
package ru.welnonix.feature.loyalty.spend_crowns;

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

import managers.ComponentManager;

import support.Casts;
import support.Checks;
import support.GeneratedComponentHolder;

public abstract class SpendCrownsHiltFragment extends BaseFragment implements GeneratedComponentHolder {
    /**
     * Host context wrapped by ComponentManager; set on first attach and reused afterwards,
     * including by getContext.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile ComponentManager componentManager;
    /**
     * Lock guarding the one-time creation of componentManager.
     */
    private final Object componentManagerLock;
    /**
     * Becomes true on the first inject call, so later attaches do not inject again.
     */
    private boolean injected;

    SpendCrownsHiltFragment() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void attachContext() {
        // Only the first call wraps; later calls keep the first wrapped context and the flag read
        // then.
        if (componentContext == null) {
            this.componentContext = ComponentManager.wrapContext(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    public Context getContext() {
        // With the fix active, the fragment reports no context once the host context is gone; with
        // it disabled, it keeps returning the earlier wrapped context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        attachContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models obtained from this fragment go through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach overload running in the same
            // attach does not inject twice.
            injected = true;
            ((SpendCrownsEntryPoint) generatedComponent()).injectFragment((MainLoyaltyDetailedFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The Context overload of super.onAttach can call onAttach(Activity) when the host is an
        // activity, so the next two steps may already have run and are then no-ops.
        super.onAttach(context);
        attachContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context makes views inflated by this fragment see the component
        // context instead of the plain host context.
        return inflater.cloneInContext(ComponentManager.wrapInflaterContext(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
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
        ContextWrapper componentContext = this.componentContext;
        // Fails when this instance already holds a context wrapped around a different activity,
        // that is, when it is attached to a second activity.
        Checks.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        inject();
    }
}
