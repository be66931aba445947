/*
 * Base for SpendsCrownBlockFragment that connects it to Hilt's fragment component and injects its
 * members when it is attached. Either onAttach overload wraps the host context once, then calls
 * inject, which a flag limits to a single run. getContext returns that wrapped context, and the
 * layout inflater is cloned with a wrapper too, so lookups and inflated views reach the same
 * component. The component manager is created lazily under a lock and backs generatedComponent,
 * which inject casts to SpendsCrownBlockEntryPoint.
 */
package ru.welnonix.feature.loyalty.main.authorized;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SpendsCrownBlockFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the first attached host context and never cleared, so later attaches and
     * getContext calls reuse it.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;
    private boolean disableGetContextFix;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    SpendsCrownBlockFragmentBase() {
    }

    private void ensureComponentContext() {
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
        // The flag is read only in ensureComponentContext and starts false, so before the first
        // attach a missing host context gives null; once the flag has been read as true, the
        // stored wrapper is returned even without a host.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this, and the flag makes the second call a no-op, so fields
        // are injected once per instance.
        if (!injected) {
            injected = true;
            ((SpendsCrownBlockEntryPoint) generatedComponent()).inject((SpendsCrownBlockFragment) UnsafeCasts.unsafeCast(this));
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field lets other threads see a finished
            // manager, and the lock stops two threads from each creating one.
            synchronized(this.componentManagerLock) {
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
        // Fails when the stored wrapper was built for a different activity; on the first attach no
        // wrapper exists yet, so the check passes.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }
}
