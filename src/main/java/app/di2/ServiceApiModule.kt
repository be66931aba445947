/*
 * Builds MindboxApi from the object returned by ViewBase.provideService(). Because nothing is
 * scoped, provideService() and create() are called again on every injection.
 */
package app.di2

import app.network3.ViewBase
import app.network.api.MindboxApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ServiceApiModule {

    @Provides
    fun provideServiceApi(networkClient: ViewBase): MindboxApi {
        return networkClient.provideService().create(MindboxApi::class.java)
    }
}
