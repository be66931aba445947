package app.di2;

import ru.welnonix.data.network.config.DebugConfigStorage;
import app.analytics.LifeLinePublicIdProvider;

public abstract class ProvideDebugStorageModule implements u3.b_2 {
    /**
     * LifeLinePublicIdProvider comes from provideDebugConfigInteractor, built over the debug
     * config storage.
     */
    public static LifeLinePublicIdProvider provideDebugStorage(DebugConfigModule debugConfigModule, DebugConfigStorage debugConfigStorage) {
        return (LifeLinePublicIdProvider) u3.e_2.d(debugConfigModule.provideDebugConfigInteractor(debugConfigStorage));
    }
}
