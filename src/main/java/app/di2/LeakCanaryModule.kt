/*
 * Supplies LeakCanaryInitializer with DebugConfigStorage and an AppInitializer. Because the
 * AppInitializer binding here is NoOpAppInitializer, the configurator passed to the initializer is
 * always the no-op one.
 */
package app.di2

import app.debug.AppInitializer
import app.debug.LeakCanaryInitializer
import app.debug.NoOpAppInitializer
import ru.welnonix.data.network.config.DebugConfigStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class LeakCanaryModule {

    /**
     * This is the single place that decides which AppInitializer the whole component sees,
     * including the one handed to LeakCanaryInitializer below.
     */
    @Provides
    fun provideLeakCanaryConfigurator(): AppInitializer {
        return NoOpAppInitializer()
    }

    @Provides
    fun provideLeakCanaryInstaller(
        debugConfigStorage: DebugConfigStorage,
        leakCanaryConfigurator: AppInitializer,
    ): LeakCanaryInitializer {
        return LeakCanaryInitializer(debugConfigStorage, leakCanaryConfigurator)
    }
}
