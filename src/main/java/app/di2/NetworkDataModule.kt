package app.di2

import app.network.api.ActionLogApi
import app.network2.NetworkClient
import ru.welnonix.data.network.source.ActionLogRemoteDataSource

class NetworkDataModule {

    /**
     * A new ActionLogApi is created from the client's factory on each call. The local name
     * retrofit only labels what apiFactory() returns.
     */
    fun provideNetworkDataApi(bkNetworkClient: NetworkClient): ActionLogApi {
        val retrofit = bkNetworkClient.apiFactory()
        return retrofit.create(ActionLogApi::class.java)
    }

    fun provideNetworkDataSource(api: ActionLogApi): ActionLogRemoteDataSource {
        return ActionLogRemoteDataSource(api)
    }

}
