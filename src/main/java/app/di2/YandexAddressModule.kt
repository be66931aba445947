/*
 * Builds the address lookup chain. YandexApi comes from the geocoder's own Retrofit client,
 * YandexAddressRemoteDataSource wraps it, and YandexAddressRepositoryImpl combines that source
 * with DeliveryAddressMapper. All providers are unscoped.
 */
package app.di2

import address.DeliveryAddressMapper
import app.network.api.YandexApi
import repository.YandexAddressRepository
import geocoder.network.ProfileLinkRequest
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource
import ru.welnonix.data.repository.repository_impl.YandexAddressRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class YandexAddressModule {

    @Provides
    fun provideYandexAddressRepository(
        yandexAddressRemoteDataSource: YandexAddressRemoteDataSource,
        userAddressMapper: DeliveryAddressMapper,
    ): YandexAddressRepository {
        return YandexAddressRepositoryImpl(
            yandexAddressRemoteDataSource = yandexAddressRemoteDataSource,
            userAddressMapper = userAddressMapper,
        )
    }

    @Provides
    fun provideYandexAddressRemoteDataSource(yandexApi: YandexApi) = YandexAddressRemoteDataSource(yandexApi)

    @Provides
    fun provideGeocoderApi(
        geocoderNetworkClient: ProfileLinkRequest
    ): YandexApi {
        // Uses ProfileLinkRequest's retrofit rather than NetworkClient, so these calls follow that
        // client's base URL and interceptors.
        return geocoderNetworkClient.retrofit.create(YandexApi::class.java)
    }
}
