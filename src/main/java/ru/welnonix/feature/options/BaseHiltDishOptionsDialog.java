package ru.welnonix.feature.options;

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

import ru.welnonix.feature.base.BaseSlideDownDialogFragment;

import s3.c_2;
import s3.d_2;
import s3.e_2;

/**
 * Keeps one lazily created component manager per dialog and injects members at most once, on the
 * first attach through either onAttach overload.
 */
public abstract class BaseHiltDishOptionsDialog extends BaseSlideDownDialogFragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    BaseHiltDishOptionsDialog(BaseSlideDownDialogFragment.OnClosedListener onClosedListener) {
        super(onClosedListener);
    }

    /**
     * Runs only while componentContext is null, so the wrapped context and the fix flag are fixed
     * by the first attached context.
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
     * unless e_2.a(this) returns a DishOptionsOldSlideDownDialog.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DishOptionsEntryPoint) generatedComponent()).inject((DishOptionsOldSlideDownDialog) e_2.a(this));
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
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the lock prevents two managers.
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
        // Read before ensureComponentContext so a second attach is checked against the first
        // context; null on the first attach passes the check.
        ContextWrapper wrappedContext = componentContext;
        d_2.d(
                wrappedContext == null || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Only the first call of either onAttach overload sets the context and injects; later
        // calls do nothing.
        ensureComponentContext();
        inject();
    }
}
