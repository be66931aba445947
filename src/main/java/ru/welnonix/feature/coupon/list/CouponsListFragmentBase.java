/*
 * Base fragment that wires Hilt injection into a subclass that must be a NewCouponsListFragment.
 * On attach it builds a context wrapper tied to this fragment and then injects once through
 * CouponsListEntryPoint, using a lazily created FragmentComponentManager. getContext() and the
 * layout inflater both hand out wrapped contexts. View models go through Hilt's fragment factory.
 */
package ru.welnonix.feature.coupon.list;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CouponsListFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and kept afterwards, including after detach.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so a thread that skips the lock in componentManager() still sees a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read only when componentContext is first built. While it is false, getContext() returns null
     * whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Prevents double injection: Fragment.onAttach(Context) also calls onAttach(Activity) when the
     * host has an activity, and both overrides call inject().
     */
    private boolean injected = false;

    CouponsListFragmentBase() {
    }

    private void ensureComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so a later attach keeps the
        // original wrapper; onAttach(Activity) checks that it still points to the same activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Example: before the first attach, super.getContext() is null and the flag is false, so
        // this returns null. With the flag true, a wrapper cached from an earlier attach is
        // returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The component must implement CouponsListEntryPoint and this instance must be a
            // NewCouponsListFragment, or the casts fail at run time.
            injected = true;
            ((CouponsListEntryPoint) generatedComponent()).injectNewCouponsListFragment(UnsafeCasts.<NewCouponsListFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injecting; both onAttach overloads keep this order.
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned onto a wrapper around it, so views inflated through it get a
        // context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check avoids locking once the manager exists. The inner check stops two
        // threads that both saw null from each creating one.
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
        boolean attachedToSameActivity = true;
        // Example: the first attach to activity A finds componentContext null and passes. If the
        // same instance later attaches to activity B, the wrapper still resolves to A, and
        // checkState throws.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
