/*
 * Base activity that wires Hilt injection into a subclass that must be an OnboardingActivity. A
 * context-available listener registered in the constructor calls inject() once; inject() gets the
 * activity component from the lazily built ActivityComponentManager and passes this instance to
 * TutorialEntryPoint. onCreate then takes the saved-state holder from that same manager, and
 * onDestroy clears it. View models from the default factory go through Hilt's activity factory.
 */
package ru.welnonix.feature.common.tutorial;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import ru.welnonix.common.foundation.view.BaseActivity2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltTutorialActivity extends BaseActivity2 implements GeneratedComponentManagerHolder {

    /**
     * Built on first use by componentManager(). It is volatile so a thread that skips the lock
     * still sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Stays null unless onCreate found a GeneratedComponentManager application, which is why
     * onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the entry point call, so any later inject() call returns without injecting again.
     */
    private boolean injected = false;

    /**
     * The layout id goes straight to BaseActivity2. The listener is registered here, before
     * onCreate, so it is in place when the context becomes available.
     */
    HiltTutorialActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void restoreSavedStateHandle() {
        // Only when the application hosts a generated component.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is reseeded with the activity's default view-model creation
            // extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Called at most once, under the lock in componentManager(). Subclasses may override it to
     * supply another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, so Hilt-managed view models can be
        // built and other view models fall back to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The component must implement TutorialEntryPoint and this instance must be an
     * OnboardingActivity, or the casts fail at run time.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TutorialEntryPoint) generatedComponent()).injectOnboardingActivity(UnsafeCasts.<OnboardingActivity>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The outer null check skips locking once the manager exists. The inner check stops two
        // threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
