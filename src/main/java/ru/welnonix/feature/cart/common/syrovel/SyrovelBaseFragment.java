package ru.welnonix.feature.cart.common.syrovel;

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

import ru.welnonix.feature.base.BaseSlideDownMvpFragment;

import s3.c_2;
import s3.d_2;
import s3.e_2;

/**
 * Base for the Syrovel dialog. It adds Hilt injection to a slide-down MVP fragment and keeps one
 * component manager and one context wrapper per instance.
 */
public abstract class SyrovelBaseFragment extends BaseSlideDownMvpFragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile p3.g_2 componentManager;
    private final Object componentManagerLock;
    private boolean disableGetContextFix;
    private boolean injected;

    /**
     * The layout id goes straight to the superclass. The lock exists before any componentManager()
     * call can happen.
     */
    SyrovelBaseFragment(int layoutId) {
        super(layoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * The body runs only on the first call. The fix flag is read at that same moment and never
     * read again.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = p3.g_2.b(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected p3.g_2 createComponentManager() {
        return new p3.g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach, super returns null and so does this method. If the fix is disabled, the
        // cached wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before injecting. Both onAttach overloads run during one attach, so this
     * keeps injection to a single run.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SyrovelBonusesEntryPoint) generatedComponent()).inject(e_2.a(this));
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
        return inflater.cloneInContext(p3.g_2.c(inflater, this));
    }

    @Override
    public final p3.g_2 componentManager() {
        // This is double-checked locking on a volatile field. createComponentManager runs at most
        // once per fragment, so an override must not expect repeat calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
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
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on the first attach, when there is no wrapper yet. It also passes on a
        // reattach to the same activity that owns the cached wrapper.
        d_2.d(contextWrapper == null || p3.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
