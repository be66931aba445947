/*
 * Builds LifecycleLogCallbacks from a BkLogLifecycleObserver and FragmentLifecycleLogCallbacks,
 * both taken from providers and passed to LifecycleLogModule.providesLifecycleLogCallbacks. Each
 * get() resolves both dependencies, runs the module method and rejects a null result.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.util.lifecycle_log.FragmentLifecycleLogCallbacks;
import ru.welnonix.util.lifecycle_log.LifecycleLogCallbacks;
import ru.welnonix.util.lifecycle_observers.BkLogLifecycleObserver;

public final class LifecycleLogModule_ProvidesLifecycleLogCallbacksFactory implements Factory<LifecycleLogCallbacks> {
    private final LifecycleLogModule module;
    private final Provider<BkLogLifecycleObserver> logObserverProvider;
    /**
     * Supplies the same type that the fragment-callbacks factory produces, so getting
     * LifecycleLogCallbacks also pulls fragment callbacks through whatever provider is passed in
     * here.
     */
    private final Provider<FragmentLifecycleLogCallbacks> fragmentLogCallbacksProvider;

    public LifecycleLogModule_ProvidesLifecycleLogCallbacksFactory(LifecycleLogModule module, Provider<BkLogLifecycleObserver> logObserverProvider, Provider<FragmentLifecycleLogCallbacks> fragmentLogCallbacksProvider) {
        this.module = module;
        this.logObserverProvider = logObserverProvider;
        this.fragmentLogCallbacksProvider = fragmentLogCallbacksProvider;
    }

    public static Factory<LifecycleLogCallbacks> create(LifecycleLogModule module, Provider<BkLogLifecycleObserver> logObserverProvider, Provider<FragmentLifecycleLogCallbacks> fragmentLogCallbacksProvider) {
        return new LifecycleLogModule_ProvidesLifecycleLogCallbacksFactory(module, logObserverProvider, fragmentLogCallbacksProvider);
    }

    /**
     * The observer is requested before the fragment callbacks because Java evaluates arguments
     * left to right; an exception from either skips the module call.
     */
    @Override
    public LifecycleLogCallbacks get() {
        LifecycleLogCallbacks lifecycleLogCallbacks = this.module.providesLifecycleLogCallbacks(this.logObserverProvider.get(), this.fragmentLogCallbacksProvider.get());
        // A null result raises a NullPointerException with this message.
        Preconditions.checkNotNull(lifecycleLogCallbacks, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycleLogCallbacks;
    }
}
