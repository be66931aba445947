/*
 * Connects a slide-down dialog fragment to Hilt dependency injection. On attach, it wraps the host
 * context in a fragment-scoped wrapper and injects the concrete RepeatOrderSlideDownDialog through
 * the fragment component entry point. The component manager is created lazily under double-checked
 * locking and backs generatedComponent(). getContext, the layout inflater and the default
 * ViewModel factory all go through Hilt, so views and view models resolve bindings from this
 * fragment's component.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.welnonix.feature.base.BaseSlideDownDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentInjectingFragment extends BaseSlideDownDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once by initComponentContext and then reused; onAttach(Activity) also uses it to
     * detect re-attachment to a different activity.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked locking in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;


    private final Object componentManagerLock = new Object();


    /**
     * Both onAttach overloads call inject(), so this guard keeps injection to a single run.
     */
    private boolean injected = false;

    ComponentInjectingFragment(BaseSlideDownDialogFragment.OnClosedListener listener) {
        super(listener);
    }

    private void initComponentContext() {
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
        // While detached this returns null, unless the flag disables that fix; in that case an
        // already built wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so a failing injection is not retried on
            // a later attach.
            injected = true;
            ((RepeatOrderSlideDownDialogComponent) generatedComponent())
                    .injectDialog((RepeatOrderSlideDownDialog) UnsafeCasts.unsafeCast(this));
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
        // Cloning with a wrapped context lets views inflated by this fragment reach the fragment's
        // component.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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


    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the fragment reattaches to a new activity, componentContext would still wrap the old
        // one; this check fails fast in that case.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
