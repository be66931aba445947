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

import p3.g_2;

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import s3.e_2;

/**
 * Keeps one lazily created component manager per instance and injects members at most once, on the
 * first attach through either onAttach overload.
 */
public abstract class BaseHiltFragment extends BaseSlideDownMvpFragment implements s3.c_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    BaseHiltFragment(int layoutRes) {
        super(layoutRes);
    }

    /**
     * Runs only while componentContext is null, so the wrapped context and the fix flag come from
     * the first attached context and are not recomputed on later calls.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before injecting, so a second onAttach skips injection. The cast fails
     * unless e_2.a(this) returns a MapRouteApplicationsSlideDownDialog.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MapRouteEntryPoint) generatedComponent())
                    .inject(
                            (MapRouteApplicationsSlideDownDialog)
                                    e_2.a(this));
        }
    }


    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    public final g_2 componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the lock stops two threads from creating two managers.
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
        // Read before ensureComponentContext so a repeated attach is compared with the first
        // context; on the first attach it is null and the check passes.
        ContextWrapper wrappedContext = componentContext;
        s3.d_2.d(
                wrappedContext == null || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }
}
