/*
 * Builds the promotions data path: a PromoApi service from the shared NetworkClient's retrofit, a
 * remote data source over it, and the repository. The repository is bound as the concrete
 * PromotionsRepositoryImpl, so consumers inject that class rather than an interface.
 */
package app.di2

import app.network.api.PromoApi
import app.network2.NetworkClient
import ru.welnonix.data.network.source.PromotionsRemoteDataSource
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PromotionsModule {
    @Provides
    fun providePromotionsApi(networkClient: NetworkClient): PromoApi {
        return networkClient.retrofit.create(PromoApi::class.java)
    }

    @Provides
    fun providePromotionsRemoteDataSource(promotionsApi: PromoApi): PromotionsRemoteDataSource {
        return PromotionsRemoteDataSource(promotionsApi)
    }

    @Provides
    fun providePromotionsRepository(promotionsRemoteDataSource: PromotionsRemoteDataSource): PromotionsRepositoryImpl {
        return PromotionsRepositoryImpl(promotionsRemoteDataSource)
    }
}
