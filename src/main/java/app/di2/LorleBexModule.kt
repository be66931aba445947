/*
 * Wires LorleBex access with two providers. One builds LorleBexApi through NetworkClient's API
 * factory. The other builds LorleBexInteractor from an injected LorleBexRemoteDataSource and
 * AuthSessionInteractor.
 */
package app.di2

import app.feature.interactor.AuthSessionInteractor
import app.network.api.LorleBexApi
import app.network2.NetworkClient
import ru.welnonix.data.network.source.LorleBexRemoteDataSource
import ru.welnonix.domain.interactor.LorleBexInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class LorleBexModule {

    @Provides
    fun provideLorleBexApi(networkClient: NetworkClient): LorleBexApi {
        return networkClient.apiFactory().create(LorleBexApi::class.java)
    }

    /**
     * Takes LorleBexRemoteDataSource ready-made. The LorleBexApi from the provider
     * above is not passed to the interactor directly.
     */
    @Provides
    fun provideLorleBexInteractor(
        dataSource: LorleBexRemoteDataSource,
        authSessionInteractor: AuthSessionInteractor,
    ): LorleBexInteractor {
        // Unscoped, so every injection of LorleBexInteractor gets a new instance around whichever
        // LorleBexRemoteDataSource Dagger supplies.
        return LorleBexInteractor(
            lorleBexRemoteDataSource = dataSource,
            authSessionInteractor = authSessionInteractor,
        )
    }
}
