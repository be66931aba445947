package ru.welnonix.feature.menu.last_order.repeat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import p3.g_2;

import ru.welnonix.feature.base.BaseSlideDownDialogFragment;

import s3.c_2;
import s3.d_2;
import s3.e_2;

/**
 * Dialog base that builds its component manager lazily and injects the dialog once, at the first
 * attach.
 */
public abstract class ComponentInjectingFragment extends BaseSlideDownDialogFragment implements c_2 {

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile is required for the double-checked locking in componentManager(). Without it,
     * another thread could see a partly built manager.
     */
    private volatile g_2 componentManager;


    private final Object componentManagerLock = new Object();


    /**
     * Both onAttach overloads call inject(), so this flag keeps injection to a single run per
     * instance.
     */
    private boolean injected = false;

    ComponentInjectingFragment(BaseSlideDownDialogFragment.OnClosedListener listener) {
        super(listener);
    }

    private void initComponentContext() {
        // The wrapper is built on the first attach only. Later calls reuse it.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.a(super.getContext());
        }
    }


    /**
     * Called at most once per instance, through componentManager().
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }




    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null. Unless the fix flag is off, callers get null
        // rather than the wrapper kept from the last attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a nested inject() call during injection does
            // nothing.
            injected = true;
            ((RepeatOrderSlideDownDialogComponent) generatedComponent())
                    .injectDialog((RepeatOrderSlideDownDialog) e_2.a(this));
        }
    }


    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(g_2.c(inflater, this));
    }


    @Override
    public final g_2 componentManager() {
        // The unlocked first check skips the lock once the manager exists. The second check stops
        // two racing threads from each creating one.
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
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This runs before initComponentContext(), so it compares the context kept from an earlier
        // attach with the new activity. A first attach, with a null context, always passes.
        d_2.d(
                componentContext == null
                        || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
