/*
 * Wires the configuration layer into Hilt's singleton component. One ConfigurationRepository
 * instance is built from remote, server-local and debug-local data sources, a config-key checker,
 * the profile repository and the server type. That instance feeds the system-time adapter and the
 * configuration-changes observable. Through the singleton RemoteConfigStore it also feeds the
 * order-address autofill use case. The server-local source is backed by private shared
 * preferences, while the debug-local one is bound elsewhere under its own qualifier.
 */
package app.di2

import android.content.Context
import com.google.gson.Gson
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.source.ConfigurationRemoteDataSource
import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource
import ru.welnonix.data.prefs.source.DebugConfigurationLocalDataSource
import ru.welnonix.data.prefs.source.ServerConfigurationLocalDataSource
import ru.welnonix.data.repository.repository_impl.ConfigurationRepository
import repository.ConfigurationRepository2
import repository.UserProfileRepository2
import config.ConfigKeyChecker
import app.network.api.SystemApi
import app.network2.NetworkClient
import usecase.GetSystemTimeUseCase
import usecase.ObserveAppVisibilityChangesUseCase
import app.bridge.SystemTimeAdapter
import app.bridge.ApplicationVisibilityAdapter
import app.analytics.RemoteConfigStore
import app.alrino.AlriNoSchedulerImpl
import app.lifecycle2.AppForegroundTracker
import order.IsOrderAddressAutofillEnabledUseCase
import app.delivery.impl.IsOrderAddressAutofillEnabledUseCaseImpl
import usecase.ConfigurationChangesSource
import app.config.ConfigurationChangesObservable
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationModule2
{
    // This is a singleton, so the store and adapters below all share one repository instance. The
    // two ConfigurationLocalDataSource parameters have the same type and are told apart only by
    // their qualifiers, so swapping the annotations would swap server and debug storage.
    @Provides
    @Singleton
    fun provideConfigurationRepository(
        @ApplicationContext context: Context,
        configurationRemoteDataSource: ConfigurationRemoteDataSource,
        configModeLocalDataSource: ConfigKeyChecker,
        userProfileRepository: UserProfileRepository2,
        @ServerConfigurationLocalDataSource configurationLocalDataSource: ConfigurationLocalDataSource,
        @DebugConfigurationLocalDataSource debugConfigurationLocalDataSource: ConfigurationLocalDataSource,
        serverType: ServerType,
    ): ConfigurationRepository2 =
        ConfigurationRepository(
            remoteDataSource = configurationRemoteDataSource,
            localDataSource = configurationLocalDataSource,
            debugLocalDataSource = debugConfigurationLocalDataSource,
            configModeLocalDataSource = configModeLocalDataSource,
            userProfileRepository = userProfileRepository,
            serverType = serverType,
            appContext = context
        )

    // The Retrofit proxy is created again on each injection, but it is built on whatever Retrofit
    // instance NetworkClient returns.
    @Provides
    fun provideConfigurationApi(networkClient: NetworkClient): SystemApi =
        networkClient.getRetrofit().create(SystemApi::class.java)

    // This is a singleton, so the autofill use case and any other RemoteConfigStore consumer share
    // one store and its scheduler.
    @Provides
    @Singleton
    fun provideConfigurationInteractor(
        configurationRepository: ConfigurationRepository2,
        alriNoInteractor: AlriNoSchedulerImpl
    ): RemoteConfigStore = RemoteConfigStore(
        configurationRepository = configurationRepository,
        alriNoInteractor = alriNoInteractor
    )

    // The server qualifier matches this source to the repository's localDataSource argument. Each
    // injection gets the same named preferences file in MODE_PRIVATE, which only this app can
    // read, paired with a new Gson.
    @Provides
    @ServerConfigurationLocalDataSource
    fun provideConfigurationLocalDataSource(@ApplicationContext context: Context): ConfigurationLocalDataSource =
        ConfigurationLocalDataSource(
            context.getSharedPreferences("bk_CONFIG", Context.MODE_PRIVATE),
            Gson()
        )

    // Despite the method name, this binds GetSystemTimeUseCase by wrapping the singleton
    // repository in SystemTimeAdapter.
    @Provides
    fun provideConfigurationStatusUseCase(
        configurationRepository: ConfigurationRepository2
    ): GetSystemTimeUseCase =
        SystemTimeAdapter(
            configurationRepository
        )

    // The autofill flag reads through the shared RemoteConfigStore, not through the repository
    // directly.
    @Provides
    fun provideConfigurationUseCase(
        configurationInteractor: RemoteConfigStore
    ): IsOrderAddressAutofillEnabledUseCase =
        IsOrderAddressAutofillEnabledUseCaseImpl(
            configurationInteractor
        )

    // This adapts AppForegroundTracker to ObserveAppVisibilityChangesUseCase and does not touch
    // configuration.
    @Provides
    fun provideApplicationVisibilityUseCase(
        applicationVisibilityManager: AppForegroundTracker
    ): ObserveAppVisibilityChangesUseCase =
        ApplicationVisibilityAdapter(
            applicationVisibilityManager
        )

    // Each injection gets a new ConfigurationChangesObservable, but all of them wrap the same
    // singleton repository.
    @Provides
    fun provideConfigurationStateProvider(
        configurationRepository: ConfigurationRepository2
    ): ConfigurationChangesSource =
        ConfigurationChangesObservable(
            configurationRepository
        )
}
