/*
 * Adds Hilt injection to a slide-down MVP fragment for MapRouteApplicationsSlideDownDialog. On the
 * first attach, ensureComponentContext builds a context wrapper. inject then takes the fragment
 * component, which componentManager creates lazily, casts it to MapRouteEntryPoint and injects the
 * dialog. getContext, onGetLayoutInflater and the view model factory go through Hilt wrappers tied
 * to this fragment. The wrapper and the injected flag are set once per instance and never reset.
 */
package ru.welnonix.feature.navigation;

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

import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends BaseSlideDownMvpFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and never cleared, so a later attach is checked against the
     * activity this wrapper holds.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read once, from the same attach-time context that componentContext wraps.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; layoutRes goes straight to
     * the parent.
     */
    BaseHiltFragment(int layoutRes) {
        super(layoutRes);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Runs only while componentContext is null, so the first attach fixes both fields for
            // the life of the instance.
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
        // Once detached, report no context unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the parent's default factory rather than replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before injecting, so a second onAttach skips injection. The cast fails
     * unless UnsafeCasts.unsafeCast(this) returns a MapRouteApplicationsSlideDownDialog.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MapRouteEntryPoint) generatedComponent())
                    .inject(
                            (MapRouteApplicationsSlideDownDialog)
                                    UnsafeCasts.unsafeCast(this));
        }
    }


    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) calls onAttach(Activity) when the host is an activity, so that
        // override may already have built the wrapper and injected; the two calls below are then
        // no-ops.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built on every call, so views inflated here get a context tied to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The volatile field lets the unlocked read skip the lock once the manager exists; the
        // second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // On a re-attach the saved wrapper still points at the first activity, so a different
        // activity makes checkState throw IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }
}
