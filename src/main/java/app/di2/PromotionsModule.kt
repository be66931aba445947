package app.di2

import app.network.api.PromoApi
import app.network2.NetworkClient
import ru.welnonix.data.network.source.PromotionsRemoteDataSource
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl

class PromotionsModule {
    fun providePromotionsApi(networkClient: NetworkClient): PromoApi {
        // Built from the main client's Retrofit, so promo calls share that client's interceptors.
        return networkClient.retrofit.create(PromoApi::class.java)
    }

    fun providePromotionsRemoteDataSource(promotionsApi: PromoApi): PromotionsRemoteDataSource {
        return PromotionsRemoteDataSource(promotionsApi)
    }

    fun providePromotionsRepository(promotionsRemoteDataSource: PromotionsRemoteDataSource): PromotionsRepositoryImpl {
        // Returns the concrete PromotionsRepositoryImpl, not an interface type.
        return PromotionsRepositoryImpl(promotionsRemoteDataSource)
    }
}
