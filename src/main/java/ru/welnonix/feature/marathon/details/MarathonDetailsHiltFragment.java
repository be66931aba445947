/*
 * Base class for the marathon details slide-down dialog that supplies a lazily built component
 * manager, a component-wrapped context and inflater, and one-time field injection. Either onAttach
 * overload wraps the host context on first attach and injects the instance through
 * MarathonDetailsEntryPoint as a MarathonDetailsSlideDownDialog. The layout resource id given to
 * the constructor goes unchanged to BaseSlideDownMvpFragment.
 */
package ru.welnonix.feature.marathon.details;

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

import managers.ComponentManager;

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import support.Casts;
import support.Checks;
import support.GeneratedComponentHolder;

public abstract class MarathonDetailsHiltFragment extends BaseSlideDownMvpFragment implements GeneratedComponentHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Created lazily by componentManager under componentManagerLock; volatile so the unlocked read
     * sees a finished object.
     */
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    MarathonDetailsHiltFragment(int layoutResId) {
        super(layoutResId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void attachContext() {
        // Wraps only once; a later attach keeps the first wrapped context and the flag read at
        // that time.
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
        // Returns null after the host context is gone unless the fix is disabled, in which case
        // the earlier wrapped context is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        attachContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested from this dialog are built through Hilt's fragment factory wrapped
        // around the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marking injected first means the second onAttach overload in the same attach skips
            // injection.
            injected = true;
            ((MarathonDetailsEntryPoint) generatedComponent()).injectDialog((MarathonDetailsSlideDownDialog) Casts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach(context) can already route through onAttach(Activity), which makes the
        // next two calls no-ops.
        super.onAttach(context);
        attachContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that resolves to this dialog's component instead of the
        // bare host context.
        return inflater.cloneInContext(ComponentManager.wrapInflaterContext(inflater, this));
    }

    @Override
    public final ComponentManager componentManager() {
        // The second null check inside the lock ensures only one thread creates the manager.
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
        // Rejects attaching the same instance to a different activity than the one its wrapped
        // context was built from.
        Checks.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        inject();
    }
}
