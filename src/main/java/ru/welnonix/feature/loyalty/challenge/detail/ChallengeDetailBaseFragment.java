package ru.welnonix.feature.loyalty.challenge.detail;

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

/**
 * Base fragment that sets up the component and injects the view when it attaches.
 */
public abstract class ChallengeDetailBaseFragment extends BaseFragment implements s3.c_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so the double-checked lock in componentManager() publishes the created object
     * safely to other threads.
     */
    private volatile p3.g_2 componentManager = null;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    ChallengeDetailBaseFragment() {
    }

    /**
     * Wraps the context only once. Later calls keep the first wrapper even if the fragment
     * attaches again.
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

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context, this returns null unless the context fix is disabled, in which
        // case the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, and Fragment.onAttach(Context) itself calls
     * onAttach(Activity), so the flag keeps injection to one run.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ChallengeDetailViewInjector) generatedComponent()).injectView((ChallengeDetailFragmentView) s3.e_2.a(this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloned so the inflater from super stays unchanged.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(p3.g_2.c(onGetLayoutInflater, this));
    }

    @Override
    public final p3.g_2 componentManager() {
        // Double-checked locking: the lock is taken only while no manager exists yet, and exactly
        // one is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper that was already set must belong to this same activity; attaching to a
        // different one fails with the message shown.
        s3.d_2.d(contextWrapper == null || p3.g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
