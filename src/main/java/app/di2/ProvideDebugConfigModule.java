/*
 * Produces LeakCanaryInitializer from LeakCanaryModule.provideLeakCanaryInstaller, given the
 * DebugConfigStorage and an AppInitializer, the same type that ProvideAnalyticsModule returns. A
 * null result throws.
 */
package app.di2;

import app.debug.AppInitializer;
import app.debug.LeakCanaryInitializer;
import ru.welnonix.data.network.config.DebugConfigStorage;

public abstract class ProvideDebugConfigModule implements dagger.internal.Factory {
    public static LeakCanaryInitializer provideDebugConfig(LeakCanaryModule leakCanaryModule, DebugConfigStorage debugConfigStorage, AppInitializer appInitializer) {
        return (LeakCanaryInitializer) dagger.internal.Preconditions.checkNotNullFromProvides(leakCanaryModule.provideLeakCanaryInstaller(debugConfigStorage, appInitializer));
    }
}
