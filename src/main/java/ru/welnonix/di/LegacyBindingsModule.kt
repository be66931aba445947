package ru.welnonix.di

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.welnonix.data.repository.repository_impl.SplashAnimationRepositoryImpl
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.SplashAnimationRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.keys.ApiKeys
import ru.welnonix.model.api.api_impl.YandexGeocodeServiceImpl
import ru.welnonix.model.api.api_impl.api_network.YandexNetworkClientImpl
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.IGeocodeService
import ru.welnonix.model.configuration.configuration_impl.AlriNoModel
import ru.welnonix.model.configuration.configuration_impl.Configuration
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel
import ru.welnonix.model.configuration.configuration_interface.IConfiguration
import ru.welnonix.presentation.mapper.UserAddressMapper
import ru.welnonix.refactor.tmp.repository.BasketRepository2

/**
 * The configuration, tech-works, geocoder and story video objects that the presenter-based
 * screens and their models inject. The configuration and tech-works models keep subjects that all
 * their observers share, and the video cache owns one local proxy server, so these three are one
 * instance for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
class LegacyBindingsModule {

    /**
     * The backend configuration that BurgerConf hands out. Its values start from the defaults and
     * prefs and are refreshed from the server when the app resumes.
     */
    @Provides
    @Singleton
    fun provideConfiguration(
        apiService: ApiService,
        prefsRepository: PrefsRepository,
        basketRepository: BasketRepository2,
        splashAnimationRepository: SplashAnimationRepository
    ): IConfiguration = Configuration(apiService, prefsRepository, basketRepository, splashAnimationRepository)

    @Provides
    fun provideSplashAnimationRepository(@ApplicationContext context: Context): SplashAnimationRepository =
        SplashAnimationRepositoryImpl(context)

    @Provides
    @Singleton
    fun provideAlriNoModel(
        apiService: ApiService,
        prefsRepository: PrefsRepository,
        persistenceManager: PersistenceManager,
        @ApplicationContext context: Context
    ): IAlriNoModel = AlriNoModel(apiService, prefsRepository, persistenceManager, context)

    @Provides
    fun provideGeocodeService(userAddressMapper: UserAddressMapper): IGeocodeService =
        YandexGeocodeServiceImpl(YandexNetworkClientImpl(), ApiKeys.ApiKeyStrings.geocoderKey, userAddressMapper)

    @Provides
    @Singleton
    fun provideHttpProxyCacheServer(@ApplicationContext context: Context): HttpProxyCacheServer =
        HttpProxyCacheServer(context)
}
