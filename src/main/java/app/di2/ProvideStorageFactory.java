/*
 * A Hilt module in the singleton component that binds DispatcherProvider to
 * DefaultDispatcherProvider.
 */
package app.di2;

import core.dispatch.DispatcherProvider;
import app.dispatch.DefaultDispatcherProvider;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class ProvideStorageFactory {
    /**
     * The method has no scope annotation, so each injection receives a new
     * DefaultDispatcherProvider.
     */
    @Provides
    public final DispatcherProvider provideStorage() {
        return new DefaultDispatcherProvider();
    }
}
