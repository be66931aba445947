/*
 * Produces LifeLinePublicIdProvider by passing the DebugConfigStorage to
 * DebugConfigModule.provideDebugConfigInteractor. A null result is rejected, and the value is cast
 * to LifeLinePublicIdProvider.
 */
package app.di2;

import ru.welnonix.data.network.config.DebugConfigStorage;
import app.analytics.LifeLinePublicIdProvider;

public abstract class ProvideDebugStorageModule implements dagger.internal.Factory {
    public static LifeLinePublicIdProvider provideDebugStorage(DebugConfigModule debugConfigModule, DebugConfigStorage debugConfigStorage) {
        return (LifeLinePublicIdProvider) dagger.internal.Preconditions.checkNotNullFromProvides(debugConfigModule.provideDebugConfigInteractor(debugConfigStorage));
    }
}
