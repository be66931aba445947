/*
 * Creates ActionLogApi from NetworkClient's factory and wraps it in ActionLogRemoteDataSource.
 * Neither binding is scoped, so each injection of the source creates a new api object.
 */
package app.di2

import app.network.api.ActionLogApi
import app.network2.NetworkClient
import ru.welnonix.data.network.source.ActionLogRemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkDataModule {

    @Provides
    fun provideNetworkDataApi(bkNetworkClient: NetworkClient): ActionLogApi {
        val retrofit = bkNetworkClient.apiFactory()
        return retrofit.create(ActionLogApi::class.java)
    }

    @Provides
    fun provideNetworkDataSource(api: ActionLogApi): ActionLogRemoteDataSource {
        return ActionLogRemoteDataSource(api)
    }

}
