/*
 * Supplies FragmentLifecycleLogCallbacks by passing a BkLogLifecycleObserver from its provider to
 * LifecycleLogModule.providesFragmentLifecycleLogCallbacks and rejecting a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.util.lifecycle_log.FragmentLifecycleLogCallbacks;
import ru.welnonix.util.lifecycle_observers.BkLogLifecycleObserver;

/**
 * Produces the type that the providesLifecycleLogCallbacks factory takes in through its second
 * provider.
 */
public final class LifecycleLogModule_ProvidesFragmentLifecycleLogCallbacksFactory implements Factory<FragmentLifecycleLogCallbacks> {
    private final LifecycleLogModule module;
    private final Provider<BkLogLifecycleObserver> logObserverProvider;

    /**
     * Only stores references; the observer is not requested until get().
     */
    public LifecycleLogModule_ProvidesFragmentLifecycleLogCallbacksFactory(LifecycleLogModule module, Provider<BkLogLifecycleObserver> logObserverProvider) {
        this.module = module;
        this.logObserverProvider = logObserverProvider;
    }

    public static Factory<FragmentLifecycleLogCallbacks> create(LifecycleLogModule module, Provider<BkLogLifecycleObserver> logObserverProvider) {
        return new LifecycleLogModule_ProvidesFragmentLifecycleLogCallbacksFactory(module, logObserverProvider);
    }

    @Override
    public FragmentLifecycleLogCallbacks get() {
        // Each call requests the observer again and runs the module method again; nothing is kept
        // here.
        FragmentLifecycleLogCallbacks fragmentLifecycleLogCallbacks = this.module.providesFragmentLifecycleLogCallbacks(this.logObserverProvider.get());
        // A null result raises a NullPointerException with this message.
        Preconditions.checkNotNull(fragmentLifecycleLogCallbacks, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentLifecycleLogCallbacks;
    }
}
