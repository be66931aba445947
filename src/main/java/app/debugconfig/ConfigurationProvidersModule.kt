package app.debugconfig

import config.ConfigKeyChecker
import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource

class ConfigurationProvidersModule {
    /**
     * Hands back the given source unchanged.
     */
    fun provideConfigurationDataSource(
        localDataSource: ConfigurationLocalDataSource
    ): ConfigurationLocalDataSource {
        return localDataSource
    }

    /**
     * This gate reports every key as disabled.
     */
    fun provideConfigurationGate(): ConfigKeyChecker {
        return NoOpConfigFeatureGate()
    }
}
