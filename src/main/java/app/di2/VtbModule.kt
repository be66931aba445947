/*
 * Hilt module that builds the VTB API from the shared Retrofit client and passes it to a singleton
 * repository. The singleton interactor then combines that repository with the auth session
 * interactor.
 */
package app.di2

import app.feature.interactor.AuthSessionInteractor
import app.network.api.VtbApi
import app.network2.NetworkClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import repository.VtbRepository
import ru.welnonix.data.repository.repository_impl.VtbRepositoryImpl
import ru.welnonix.domain.interactor.payment.VtbInteractor
import javax.inject.Singleton

/**
 * VTB bonuses: the API, the repository that remembers whether a card is linked, and the
 * interactor the OTP popups use.
 */
@Module
@InstallIn(SingletonComponent::class)
class VtbModule {

    /**
     * This is not scoped, so each injection creates a new Retrofit proxy.
     */
    @Provides
    fun provideVtbApi(networkClient: NetworkClient): VtbApi =
        networkClient.retrofit.create(VtbApi::class.java)

    /**
     * As a singleton, the repository keeps the one VtbApi it receives.
     */
    @Provides
    @Singleton
    fun provideVtbRepository(vtbApi: VtbApi): VtbRepository = VtbRepositoryImpl(vtbApi)

    /**
     * Uses the singleton repository, so every user of the interactor shares the same repository
     * state.
     */
    @Provides
    @Singleton
    fun provideVtbInteractor(
        vtbRepository: VtbRepository,
        authSessionInteractor: AuthSessionInteractor,
    ): VtbInteractor = VtbInteractor(vtbRepository, authSessionInteractor)
}
