/*
 * Wires the banner feature into the app-wide Hilt graph. BannerApi is generated from the shared
 * NetworkClient's Retrofit and wrapped by BannersSource. BannerRepositoryImpl combines that source
 * with a ProviderRequest over BannerCounterDao, and BannerInteractor exposes the result. None of
 * the providers is scoped, so each injection builds a fresh chain, and Dagger resolves them by
 * type whatever order they are declared in.
 */
package app.di2

import app.address.BannerCounterDao
import app.banner.ProviderRequest
import app.feature.interactor.AuthSessionInteractor
import app.loyalty.mapping.BannerMapper
import app.network.api.BannerApi
import app.network2.NetworkClient
import repository.BannerRequest
import ru.welnonix.data.network.source.BannersSource
import ru.welnonix.data.repository.repository_impl.BannerRepositoryImpl
import ru.welnonix.domain.interactor.BannerInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class BannerModule {

    @Provides
    fun provideBannersRemoteDataSource(
        bannersApi: BannerApi
    ): BannersSource {
        return BannersSource(bannersApi)
    }

    @Provides
    fun provideBannerLocalDataSource(
        bannerCounterDao: BannerCounterDao
    ): ProviderRequest {
        return ProviderRequest(bannerCounterDao)
    }

    @Provides
    fun provideBannerRepository(
        bannersRemoteDataSource: BannersSource,
        bannersLocalDataSource: ProviderRequest
    ): BannerRequest {
        // Arguments are positional: the remote source goes first and the local one second.
        return BannerRepositoryImpl(bannersRemoteDataSource, bannersLocalDataSource)
    }

    @Provides
    fun provideBannerInteractor(
        bannerRepository: BannerRequest,
        authSessionInteractor: AuthSessionInteractor
    ): BannerInteractor {
        // BannerMapper is created inline rather than injected, so each interactor gets its own
        // mapper.
        return BannerInteractor(
            bannerMapper = BannerMapper(),
            bannerRepository = bannerRepository,
            authSessionInteractor = authSessionInteractor
        )
    }

    @Provides
    fun provideBannerApi(
        bkNetworkClient: NetworkClient
    ): BannerApi {
        // Requests go through whatever base URL and interceptors that client's Retrofit carries.
        return bkNetworkClient.retrofit.create(BannerApi::class.java)
    }
}
