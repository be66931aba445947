package ru.welnonix.feature.loyalty.main;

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

import ru.welnonix.feature.base.BaseFragment;

import s3.c_2;
import s3.d_2;
import s3.e_2;

/**
 * Each instance keeps a single component manager and a single wrapped context, never reset. It
 * must not be reattached to another activity.
 */
public abstract class LoyaltyBaseFragment extends BaseFragment implements c_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package.
     */
    LoyaltyBaseFragment() {
    }

    /**
     * Initializes only once. Both values come from the first base context seen and are never
     * refreshed afterwards.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first init the flag is false, so an unattached fragment reports null instead
        // of wrapping a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Marked before injecting since both onAttach overloads call inject and both may fire
            // for one attach.
            this.injected = true;
            LoyaltyComponent entryPoint = (LoyaltyComponent) this.generatedComponent();
            // Throws ClassCastException unless e_2.a(this) yields a LoyaltyFragment.
            entryPoint.inject((LoyaltyFragment) e_2.a(this));
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(g_2.c(localInflater, this));
    }

    @Override
    public final g_2 componentManager() {
        // The volatile field plus the lock ensure createComponentManager runs at most once, even
        // with concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
        ContextWrapper wrappedContext = this.componentContext;
        // The condition is false only when a context was already wrapped and g_2.d of it differs
        // from this activity.
        d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }
}
