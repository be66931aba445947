/*
 * Supplies a BkLogLifecycleObserver for injection by delegating to
 * LifecycleLogModule.logLifecycleObserver(). The module is held from construction and is asked
 * again on every get().
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.welnonix.util.lifecycle_observers.BkLogLifecycleObserver;

public final class LifecycleLogModule_ProvidesLogLifecycleObserverFactory implements Factory<BkLogLifecycleObserver> {
    private final LifecycleLogModule module;

    public LifecycleLogModule_ProvidesLogLifecycleObserverFactory(LifecycleLogModule module) {
        this.module = module;
    }

    @Override
    public BkLogLifecycleObserver get() {
        // A null from the module fails fast with a NullPointerException carrying this message, so
        // null never reaches a consumer.
        return Preconditions.checkNotNull(module.logLifecycleObserver(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BkLogLifecycleObserver> create(LifecycleLogModule module) {
        return new LifecycleLogModule_ProvidesLogLifecycleObserverFactory(module);
    }
}
