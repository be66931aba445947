/*
 * Hilt module installed in the singleton component that wires configuration for this build. It
 * binds the debug-qualified configuration data source to the server-qualified one and answers key
 * checks with a gate that reports every key as disabled.
 */
package app.debugconfig

import config.ConfigKeyChecker
import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource
import ru.welnonix.data.prefs.source.DebugConfigurationLocalDataSource
import ru.welnonix.data.prefs.source.ServerConfigurationLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationProvidersModule {
    /**
     * Anyone asking for the debug-qualified source receives the server-qualified instance itself;
     * no separate source is created here.
     */
    @Provides
    @DebugConfigurationLocalDataSource
    fun provideConfigurationDataSource(
        @ServerConfigurationLocalDataSource localDataSource: ConfigurationLocalDataSource
    ): ConfigurationLocalDataSource {
        return localDataSource
    }

    @Provides
    fun provideConfigurationGate(): ConfigKeyChecker {
        return NoOpConfigFeatureGate()
    }
}
