/*
 * Exposes the remote config store as a ConfigurationProvider by wrapping it in an enabled-checker;
 * the binding is unscoped, so each injection gets a new wrapper.
 */
package app.di2

import app.analytics.RemoteConfigStore
import yandexid.ConfigurationProvider
import feature.yandexid.YandexIdEnabledChecker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationModule {
    @Provides
    fun provideConfigurationProvider(
        configurationInteractor: RemoteConfigStore
    ): ConfigurationProvider {
        return YandexIdEnabledChecker(configurationInteractor)
    }
}
