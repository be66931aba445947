/*
 * Wires the user car feature. UserApi feeds UserCarsSource, which UserCarRepository wraps and
 * exposes as ReceiptRequest. The delete, list, save and detail use cases each pair that repository
 * with GetAuthTokenUseCase. Composite use cases sit on top: IsNewUserCar reads GetUserCarsUseCase,
 * TryToSaveCar joins IsNewUserCar with SaveUserCar, and SelectTakeOutCar adds the selected
 * take-out option. Nothing is scoped, so each use case ends up with its own repository and source
 * instances.
 */
package app.di2

import app.network.api.UserApi
import repository.ReceiptRequest
import app.resources.StringResources
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase
import auth.GetAuthTokenUseCase
import app.usercar.CreateCarFromCommentUseCase
import app.usercar.DeleteUserCarUseCase
import app.usercar.FeatureFlags
import app.usercar.GetUserCarDetailsUseCase
import app.usercar.GetUserCarsUseCase
import app.usercar.IsNewUserCar
import app.usercar.SaveUserCarUseCase
import app.usercar.SelectTakeOutCarUseCase
import app.usercar.TryToSaveCarUseCase
import app.usercar.impl.CreateCarFromCommentUseCaseImpl
import app.usercar.impl.DeleteUserCarUseCaseImpl
import app.usercar.impl.FeatureFlagsImpl
import app.usercar.impl.GetUserCarDetailsUseCaseImpl
import app.usercar.impl.GetUserCarsUseCaseImpl
import app.usercar.impl.SaveUserCarUseCaseImpl
import app.usercar.impl.SelectTakeOutCarUseCaseImpl
import app.usercar.impl.TryToSaveCarUseCaseImpl
import ru.welnonix.data.network.source.UserCarsSource
import ru.welnonix.data.repository.repository_impl.UserCarRepository
import ru.welnonix.domain.use_case.user_car.impl.IsNewUserCarUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class UserCarModule {
    @Provides
    fun provideCreateCarFromCommentUseCase(resourceManager: StringResources): CreateCarFromCommentUseCase {
        return CreateCarFromCommentUseCaseImpl(resourceManager)
    }

    @Provides
    fun provideGetUserCarUseCase(
        userCarRepository: ReceiptRequest,
        getAuthTokenUseCase: GetAuthTokenUseCase,
    ): DeleteUserCarUseCase {
        // The declared type decides the binding: requests for DeleteUserCarUseCase get
        // DeleteUserCarUseCaseImpl regardless of this provider's name.
        return DeleteUserCarUseCaseImpl(userCarRepository, getAuthTokenUseCase)
    }

    @Provides
    fun provideGetUserCarsUseCase(
        userCarRepository: ReceiptRequest,
        getAuthTokenUseCase: GetAuthTokenUseCase,
    ): GetUserCarsUseCase {
        return GetUserCarsUseCaseImpl(userCarRepository, getAuthTokenUseCase)
    }

    @Provides
    fun provideIsNewUserCarUseCase(getUserCarsUseCase: GetUserCarsUseCase): IsNewUserCar {
        // Its only dependency is GetUserCarsUseCase, so any data it reads comes through the same
        // repository and auth token path as the car list.
        return IsNewUserCarUseCase(getUserCarsUseCase)
    }

    @Provides
    fun provideSaveUserCarUseCase(
        userCarRepository: ReceiptRequest,
        getAuthTokenUseCase: GetAuthTokenUseCase,
    ): SaveUserCarUseCase {
        return SaveUserCarUseCaseImpl(userCarRepository, getAuthTokenUseCase)
    }

    @Provides
    fun provideCreateUserCarUseCase(
        createCarFromCommentUseCase: CreateCarFromCommentUseCase,
        isNewUserCarUseCase: IsNewUserCar,
        saveUserCarUseCase: SaveUserCarUseCase,
    ): FeatureFlags {
        // FeatureFlags is built from CreateCarFromCommentUseCase, IsNewUserCar and
        // SaveUserCarUseCase. The arguments are positional and must match FeatureFlagsImpl's
        // constructor order.
        return FeatureFlagsImpl(
            createCarFromCommentUseCase,
            isNewUserCarUseCase,
            saveUserCarUseCase,
        )
    }

    @Provides
    fun provideSelectTakeOutCarUseCase(
        getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase,
        tryToSaveCarUseCase: TryToSaveCarUseCase
    ): SelectTakeOutCarUseCase {
        // Dagger supplies TryToSaveCarUseCase from the provider below. Declaration order in the
        // module does not matter, because the graph is resolved at compile time.
        return SelectTakeOutCarUseCaseImpl(
            getSelectedTakeOutOptionUseCase,
            tryToSaveCarUseCase
        )
    }

    @Provides
    fun provideTryToSaveCarUseCase(
        isNewUserCarUseCase: IsNewUserCar,
        saveUserCarUseCase: SaveUserCarUseCase
    ): TryToSaveCarUseCase {
        return TryToSaveCarUseCaseImpl(
            isNewUserCarUseCase,
            saveUserCarUseCase
        )
    }

    @Provides
    fun provideGetUserCarDetailsUseCase(
        userCarRepository: ReceiptRequest,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): GetUserCarDetailsUseCase {
        return GetUserCarDetailsUseCaseImpl(
            userCarRepository = userCarRepository,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }

    @Provides
    fun provideUserCarRemoteDataSource(userApi: UserApi): UserCarsSource {
        return UserCarsSource(userApi)
    }

    @Provides
    fun provideUserCarRepository(userCarRemoteDataSource: UserCarsSource): ReceiptRequest {
        // Unscoped, so each use case that requests ReceiptRequest gets a new UserCarRepository
        // over a new UserCarsSource.
        return UserCarRepository(userCarRemoteDataSource)
    }
}
