/*
 * Base for ProfileGeneralFragment that connects it to a fragment-level component. Each onAttach
 * overload builds a cached context wrapper, then injects the fragment once through
 * ProfileGeneralEntryPoint. That entry point comes from casting the component held by a lazily
 * created ComponentManager. getContext and the layout inflater hand out the wrapper instead of the
 * host context, and ViewModels come from a factory wrapped around the default one.
 */
package ru.welnonix.feature.profile.general;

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

import componentmanager.ComponentManager;

public abstract class HiltProfileGeneralFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;

    /**
     * Read once, when the wrapper is built. While it is false, getContext returns null whenever
     * the host context is null.
     */
    private boolean disableGetContextFix;

    private final Object componentManagerLock = new Object();

    private volatile ComponentManager componentManager;

    private boolean injected = false;

    /**
     * Package-private, so only this package can subclass it. inject() relies on this by casting
     * the instance to ProfileGeneralFragment.
     */
    HiltProfileGeneralFragment() {}

    /**
     * The body runs only on the first call, so later calls keep the first wrapper even if the host
     * has changed. onAttach(Activity) checks for that case.
     */
    private void attachComponentContext() {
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
    public Context getContext() {
        // Without a host context no context is handed out, unless the get-context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        attachComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads reach this method. The flag turns the later call into a no-op,
        // so fields are injected once per instance.
        if (!injected) {
            injected = true;
            ((ProfileGeneralEntryPoint) this.generatedComponent()).injectProfileGeneralFragment(((ProfileGeneralFragment) UnsafeCasts.<ProfileGeneralFragment>unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        attachComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone takes the context returned by ComponentManager.createInflater, so views this
        // fragment inflates see that context instead of the host's.
        return inflater.cloneInContext(ComponentManager.createInflater(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // second check inside stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @MainThread
    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must belong to this same activity. Attaching one instance to a
        // different activity fails this check.
        Preconditions.checkState(
                wrapper == null || ComponentManager.getActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        attachComponentContext();
        inject();
    }
}
