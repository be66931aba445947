package app.di2

import app.network3.ViewBase
import app.network.api.MindboxApi

class ServiceApiModule {

    /**
     * Retrofit generates MindboxApi from the ViewBase client's Retrofit instance, not from
     * NetworkClient's.
     */
    fun provideServiceApi(networkClient: ViewBase): MindboxApi {
        return networkClient.retrofit().create(MindboxApi::class.java)
    }
}
