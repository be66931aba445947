package app.di2

import app.analytics.RemoteConfigStore
import app.configuration.ConfigurationProvider
import feature.yandexid.YandexIdEnabledChecker

class ConfigurationModule {
    /**
     * The returned checker is the ConfigurationProvider, reading values from the given
     * RemoteConfigStore.
     */
    fun provideConfigurationProvider(
        configurationInteractor: RemoteConfigStore
    ): ConfigurationProvider {
        return YandexIdEnabledChecker(configurationInteractor)
    }
}
