/*
 * Builds the crowns game stack from the bottom up. NetworkClient's Retrofit creates ShakeCrownApi,
 * CrownsGameRemoteDataSource wraps it, and CrownsGameInteractor combines that source with
 * AuthSessionInteractor. Nothing is scoped, so each injection of the interactor reruns the whole
 * chain.
 */
package app.di2

import app.feature.interactor.AuthSessionInteractor
import app.network.api.ShakeCrownApi
import app.network2.NetworkClient
import ru.welnonix.data.network.source.CrownsGameRemoteDataSource
import ru.welnonix.domain.interactor.CrownsGameInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CrownsGameModule {
    @Provides
    fun provideCrownsGameInteractor(
        crownsGameRemoteDataSource: CrownsGameRemoteDataSource,
        authSessionInteractor: AuthSessionInteractor
    ): CrownsGameInteractor {
        return CrownsGameInteractor(
            crownsGameRemoteDataSource = crownsGameRemoteDataSource,
            authSessionInteractor = authSessionInteractor
        )
    }

    @Provides
    fun provideCrownsGameRemoteDataSource(crownsGameApi: ShakeCrownApi): CrownsGameRemoteDataSource {
        return CrownsGameRemoteDataSource(crownsGameApi)
    }

    @Provides
    fun provideCrownsGameApi(networkClient: NetworkClient): ShakeCrownApi {
        // Retrofit creates this API from the shared client, so it uses the same Retrofit setup as
        // the other APIs built from NetworkClient.
        return networkClient.retrofit.create(ShakeCrownApi::class.java)
    }

}
