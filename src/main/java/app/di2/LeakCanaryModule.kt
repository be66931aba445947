package app.di2

import app.debug.AppInitializer
import app.debug.LeakCanaryInitializer
import app.debug.NoOpAppInitializer
import ru.welnonix.data.network.config.DebugConfigStorage

class LeakCanaryModule {

    /**
     * This always returns NoOpAppInitializer, and LeakCanaryInitializer below takes an
     * AppInitializer as its configurator.
     */
    fun provideLeakCanaryConfigurator(): AppInitializer {
        return NoOpAppInitializer()
    }

    fun provideLeakCanaryInstaller(
        debugConfigStorage: DebugConfigStorage,
        leakCanaryConfigurator: AppInitializer,
    ): LeakCanaryInitializer {
        return LeakCanaryInitializer(debugConfigStorage, leakCanaryConfigurator)
    }
}
