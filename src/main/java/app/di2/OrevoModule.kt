package app.di2

import app.network.api.OrevoApi
import app.network2.NetworkClient
import domain.orevo.OrevoAuthorizedUseCase
import domain.auth.GetAuthTokenUseCase
import domain.orevo.GetOrevoLinkUseCase
import domain.repository.OrevoRepository
import ru.welnonix.data.network.source.OrevoLinkSource
import ru.welnonix.data.repository.repository_impl.OrevoRepositoryImpl

class OrevoModule {

    /**
     * This uses the Retrofit instance held by NetworkClient.
     */
    fun provideOrevoApi(networkClient: NetworkClient): OrevoApi =
        networkClient.retrofit.create(OrevoApi::class.java)

    fun provideOrevoRemoteDataSource(orevoApi: OrevoApi): OrevoLinkSource =
        OrevoLinkSource(orevoApi = orevoApi)

    fun provideOrevoRepository(orevoRemoteDataSource: OrevoLinkSource): OrevoRepository =
        OrevoRepositoryImpl(orevoLinkSource = orevoRemoteDataSource)

    /**
     * The token use case goes only to OrevoAuthorizedUseCase; the repository and the link source
     * are built without it.
     */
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
