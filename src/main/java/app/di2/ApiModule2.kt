package app.di2

import app.network.api.DeliveryGradesApi
import app.network2.NetworkClient

class ApiModule2 {

    /**
     * DeliveryGradesApi comes from the NetworkClient's api factory, like the other API providers.
     */
    fun provideApi(
        networkClient: NetworkClient,
    ): DeliveryGradesApi {
        return networkClient
            .apiFactory()
            .create(DeliveryGradesApi::class.java)
    }
}
