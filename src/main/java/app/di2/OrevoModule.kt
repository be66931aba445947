/*
 * Builds the Orevo link chain: a Retrofit `OrevoApi` feeds `OrevoLinkSource`, then
 * `OrevoRepositoryImpl`, then `OrevoAuthorizedUseCase`, which is exposed as `GetOrevoLinkUseCase`.
 * Every binding is unscoped, so each request rebuilds the whole chain over the shared
 * `NetworkClient` Retrofit.
 */
package app.di2

import app.network.api.OrevoApi
import app.network2.NetworkClient
import domain.orevo.OrevoAuthorizedUseCase
import auth.GetAuthTokenUseCase
import orevo.GetOrevoLinkUseCase
import repository.OrevoRepository
import ru.welnonix.data.network.source.OrevoLinkSource
import ru.welnonix.data.repository.repository_impl.OrevoRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class OrevoModule {

    @Provides
    fun provideOrevoApi(networkClient: NetworkClient): OrevoApi =
        networkClient.retrofit.create(OrevoApi::class.java)

    @Provides
    fun provideOrevoRemoteDataSource(orevoApi: OrevoApi): OrevoLinkSource =
        OrevoLinkSource(orevoApi = orevoApi)

    @Provides
    fun provideOrevoRepository(orevoRemoteDataSource: OrevoLinkSource): OrevoRepository =
        OrevoRepositoryImpl(orevoRemoteDataSource = orevoRemoteDataSource)

    /**
     * The link use case takes both the repository and `GetAuthTokenUseCase`, so fetching a link
     * depends on the auth token as well as the API.
     */
    @Provides
    fun provideOrevoInteractor(
        orevoRepository: OrevoRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): GetOrevoLinkUseCase {
        return OrevoAuthorizedUseCase(
            orevoRepository = orevoRepository,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }

}
