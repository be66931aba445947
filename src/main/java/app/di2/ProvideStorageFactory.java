package app.di2;

import core.dispatch.DispatcherProvider;
import app.dispatch.DefaultDispatcherProvider;

public final class ProvideStorageFactory {
    /**
     * Creates a new DefaultDispatcherProvider on every call; nothing is cached here.
     */
    public final DispatcherProvider provideStorage() {
        return new DefaultDispatcherProvider();
    }
}
