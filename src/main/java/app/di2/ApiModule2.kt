/*
 * Exposes DeliveryGradesApi to the app-wide graph by asking NetworkClient's API factory to create
 * it from its Java class.
 */
package app.di2

import app.network.api.DeliveryGradesApi
import app.network2.NetworkClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ApiModule2 {

    @Provides
    fun provideApi(
        networkClient: NetworkClient,
    ): DeliveryGradesApi {
        // Unscoped, so apiFactory and create run again on every injection.
        return networkClient
            .apiFactory()
            .create(DeliveryGradesApi::class.java)
    }
}
