/*
 * Supplies the challenge feature's interactor and its Retrofit API to the application-wide Hilt
 * graph. The API comes from the shared network client's Retrofit instance.
 */
package app.di2

import android.content.Context
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.ChallengeModel
import app.network.api.ChallengeApi
import app.network2.NetworkClient
import usecase.GetDeliveryInfoRequestUseCase
import repository.IDishCategoryRepository as DishCategoryRepository2
import app.resources.StringResources
import dagger.Module
import dagger.Provides
import ru.welnonix.data.network.source.ChallengesRemoteDataSource
import ru.welnonix.domain.interactor.ChallengeInteractor
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class ChallengeModule {

    /**
     * Unscoped, so every injection of ChallengeModel gets a new ChallengeInteractor. The context
     * it receives is the application context, never an Activity one.
     */
    @Provides
    fun provideChallengeInteractor(
        @ApplicationContext context: Context,
        challengesRemoteDataSource: ChallengesRemoteDataSource,
        resource: StringResources,
        authSessionInteractor: AuthSessionInteractor,
        dishCategoryRepository: DishCategoryRepository2,
        getDeliveryInfoRequestUseCase: GetDeliveryInfoRequestUseCase

    ): ChallengeModel =
        ChallengeInteractor(
            context,
            challengesRemoteDataSource,
            resource,
            authSessionInteractor,
            dishCategoryRepository,
            getDeliveryInfoRequestUseCase
        )

    /**
     * Retrofit builds the interface proxy from the client's configured base URL and converters.
     * With no scope, a new proxy is created on each injection.
     */
    @Provides
    fun provideChallengeApi(
        networkClient: NetworkClient
    ): ChallengeApi =
        networkClient.retrofit.create(ChallengeApi::class.java)
}
