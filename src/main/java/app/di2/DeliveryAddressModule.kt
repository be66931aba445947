/*
 * Binds the delivery-address feature into Hilt's singleton component. Only
 * DeliveryAddressRepository is a singleton. It combines the profile repository with remote and
 * local address sources and a restaurants source. Many use cases here wrap it, so each injection
 * builds new wrappers over one shared repository. Other bindings stack on each other: the address
 * provider feeds both the selection and availability checks, and the ready check combines those
 * two. The coordinator use case receives the local-read, remote-fetch, auth, replace and set
 * bindings defined here.
 */
package app.di2

import app.rx.SingleProvider
import app.rx.CompletableFactory
import app.rx.DeliveryAddressProvider
import app.rx.SingleSupplier
import app.rx.BooleanProviderA
import app.rx.BooleanProviderB
import app.rx.BooleanProviderC
import app.rx.IsDeliveryAddressSelectedUseCase
import app.rx.ObservableProviderA
import app.rx.ObservableProviderB
import app.rx.ObserveUserAddressesUseCase
import app.rx.CompletableListFactory
import app.rx.SingleStringFactory
import app.rx.ListConsumer
import app.rx.CompletableProvider
import app.usecase.impl.HasMultipleDeliveryAddressesUseCase
import app.usecase.impl.DeleteDeliveryAddressUseCaseImpl
import app.usecase.impl.GetDeliveryAddressUseCaseImpl
import app.usecase.impl.GetDeliveryAddressesFromLocalUseCaseImpl
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase
import app.usecase.impl.IsTwentyFiveCrownsOfferEnabledUseCaseImpl
import app.usecase.impl.IsDeliveryAddressAvailableUseCaseImpl
import app.usecase.impl.IsDeliveryAddressReadyUseCaseImpl
import app.usecase.impl.IsDeliveryAddressSelectedUseCaseImpl
import app.usecase.impl.ObserveDeliveryAddressesUseCaseImpl
import app.usecase.impl.ObserveDeliveryDataUseCaseImpl
import app.usecase.impl.ObserveUserAddressesUseCaseImpl
import app.usecase.impl.ReplaceUserAddressesUseCaseImpl
import app.usecase.impl.GetUserAddressesUseCaseImpl
import app.usecase.impl.SetUserAddressesUseCaseImpl
import app.usecase.impl.DeliveryAddressCoordinatorUseCaseImpl
import repository.DeliveryAddressRepository2
import repository.YandexAddressRepository
import repository.UserProfileRepository2
import app.interactor.CartAddressesInteractor
import app.feature.interactor.AuthSessionInteractor
import app.analytics3.AnalyticsLogger
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import app.address.UserDeliveryAddressDao
import address.DeliveryAddressMapper
import app.network.api.UserApi
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource
import ru.welnonix.data.network.source.UserAddressRemoteDataSource
import ru.welnonix.data.repository.repository_impl.DeliveryAddressRepository
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource
import ru.welnonix.domain.interactor.cart.CartInteractor
import app.analytics.RemoteConfigStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DeliveryAddressModule {

    /**
     * This is built on the SingleSupplier binding below, so it reads through the same
     * local-address use case. It is exposed as SingleProvider<Boolean>.
     */
    @Provides
    fun provideGetLocalDeliveryAddressesUseCase(
        getDeliveryAddressesFromLocalUseCase: SingleSupplier
    ): SingleProvider<Boolean> =
        HasMultipleDeliveryAddressesUseCase(getDeliveryAddressesFromLocalUseCase)

    /**
     * This binds CompletableFactory to the delete use case, which takes the auth-token use case
     * alongside the repository.
     */
    @Provides
    fun provideUserAddressAuthUseCase(
        deliveryAddressRepository: DeliveryAddressRepository2,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): CompletableFactory {
        return DeleteDeliveryAddressUseCaseImpl(deliveryAddressRepository, getAuthTokenUseCase)
    }


    /**
     * No return type is declared, so Dagger binds the concrete CartAddressesInteractor. It is
     * unscoped, so each consumer gets its own instance; consumers include the selection binding
     * here and the coordinate resolver in DishModule.
     */
    @Provides
    fun provideDeliveryAddressInteractor(
        userRepository: DeliveryAddressRepository2,
        iYandexAddressRepository: YandexAddressRepository,
        iAuthSessionInteractor: AuthSessionInteractor,
        analytics: AnalyticsLogger,
        setUserAddressesUseCase: ListConsumer
    ) = CartAddressesInteractor(
        userRepository,
        iYandexAddressRepository,
        iAuthSessionInteractor,
        analytics,
        setUserAddressesUseCase
    )

    @Provides
    @Singleton
    fun provideDeliveryAddressRepository(
        userProfileRepository: UserProfileRepository2,
        userAddressRemoteDataSource: UserAddressRemoteDataSource,
        userAddressLocalDataSource: UserAddressLocalDataSource,
        restaurantsRemoteDataSource: RestaurantsRemoteDataSource,
    ): DeliveryAddressRepository2 = DeliveryAddressRepository(
        userProfileRepository,
        userAddressRemoteDataSource,
        userAddressLocalDataSource,
        restaurantsRemoteDataSource
    )

    /**
     * DeliveryAddressProvider is the shared base for both the selection check and the availability
     * check below.
     */
    @Provides
    fun provideGetDeliveryAddressUseCase(
        deliveryAddressRepository: DeliveryAddressRepository2
    ): DeliveryAddressProvider =
        GetDeliveryAddressUseCaseImpl(deliveryAddressRepository)

    /**
     * This binds SingleSupplier to the same implementation class as the next method. The two
     * interface types therefore get separate instances over the one repository.
     */
    @Provides
    fun provideGetDeliveryAddressesUseCase(
        deliveryAddressRepository: DeliveryAddressRepository2
    ): SingleSupplier =
        GetDeliveryAddressesFromLocalUseCaseImpl(deliveryAddressRepository)

    /**
     * The construction matches provideGetDeliveryAddressesUseCase, but the result is exposed under
     * the GetDeliveryAddressesFromLocalUseCase type.
     */
    @Provides
    fun provideGetDeliveryAddressesFromLocalUseCase(
        deliveryAddressRepository: DeliveryAddressRepository2
    ): GetDeliveryAddressesFromLocalUseCase =
        GetDeliveryAddressesFromLocalUseCaseImpl(deliveryAddressRepository)

    /**
     * This observes addresses through a CartAddressesInteractor rather than through the
     * repository.
     */
    @Provides
    fun provideDeliveryAddressSelectionUseCase(deliveryAddressInteractor: CartAddressesInteractor): ObservableProviderA =
        ObserveDeliveryAddressesUseCaseImpl(deliveryAddressInteractor)

    /**
     * Despite the method name, this binds BooleanProviderA to
     * IsTwentyFiveCrownsOfferEnabledUseCaseImpl, which takes remote configuration and the auth
     * session.
     */
    @Provides
    fun provideDeliveryAddressAvailabilityUseCase(
        configurationInteractor: RemoteConfigStore,
        iAuthSessionInteractor: AuthSessionInteractor
    ): BooleanProviderA =
        IsTwentyFiveCrownsOfferEnabledUseCaseImpl(
            configurationInteractor,
            iAuthSessionInteractor
        )

    /**
     * Availability is derived from whatever current address DeliveryAddressProvider supplies.
     */
    @Provides
    fun provideIsDeliveryAddressAvailableUseCase(
        getDeliveryAddressUseCase: DeliveryAddressProvider
    ): BooleanProviderB =
        IsDeliveryAddressAvailableUseCaseImpl(getDeliveryAddressUseCase)

    /**
     * This combines two checks that both start from DeliveryAddressProvider: selection, bound by
     * provideGetCurrentDeliveryAddressUseCase, and availability, bound just above.
     */
    @Provides
    fun provideIsDeliveryAddressReadyUseCase(
        isDeliveryAddressSelectedUseCase: IsDeliveryAddressSelectedUseCase,
        isDeliveryAddressAvailableUseCase: BooleanProviderB
    ): BooleanProviderC =
        IsDeliveryAddressReadyUseCaseImpl(
            isDeliveryAddressSelectedUseCase,
            isDeliveryAddressAvailableUseCase
        )

    /**
     * Despite the method name, this binds the selection check, which the ready check above
     * consumes.
     */
    @Provides
    fun provideGetCurrentDeliveryAddressUseCase(
        getCurrentDeliveryAddressUseCase: DeliveryAddressProvider
    ): IsDeliveryAddressSelectedUseCase =
        IsDeliveryAddressSelectedUseCaseImpl(getCurrentDeliveryAddressUseCase)

    /**
     * Cart delivery data comes from CartInteractor, not from the address repository.
     */
    @Provides
    fun provideCartAddressUseCase(cartInteractor: CartInteractor): ObservableProviderB =
        ObserveDeliveryDataUseCaseImpl(cartInteractor)

    /**
     * Address observation reads the singleton repository directly.
     */
    @Provides
    fun provideRequestUserAddressesUseCase(repository: DeliveryAddressRepository2): ObserveUserAddressesUseCase {
        return ObserveUserAddressesUseCaseImpl(repository)
    }

    /**
     * Replacing the saved address list is exposed as CompletableListFactory, which the coordinator
     * consumes.
     */
    @Provides
    fun provideReplaceUserAddressUseCase(repository: DeliveryAddressRepository2): CompletableListFactory =
        ReplaceUserAddressesUseCaseImpl(repository)

    /**
     * Remote address fetching is exposed as SingleStringFactory, which the coordinator consumes.
     */
    @Provides
    fun provideRequestUserAddressesFromRemoteUseCase(repository: DeliveryAddressRepository2): SingleStringFactory =
        GetUserAddressesUseCaseImpl(repository)

    /**
     * Setting addresses is exposed as ListConsumer, which both CartAddressesInteractor and the
     * coordinator receive.
     */
    @Provides
    fun provideSetUserAddressesUseCase(repository: DeliveryAddressRepository2): ListConsumer {
        return SetUserAddressesUseCaseImpl(repository)
    }

    /**
     * The coordinator receives the local, remote, replace and set bindings defined here plus the
     * two auth use cases. Dagger resolves each one by interface type, so rebinding any of those
     * types changes what the coordinator runs.
     */
    @Provides
    fun provideDeliveryAddressCoordinatorUseCase(
        getDeliveryAddressesFromLocalUseCase: SingleSupplier,
        requestUserAddressesFromRemoteUseCase: SingleStringFactory,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        authTokenUseCase: GetAuthTokenUseCase,
        replaceUserAddressUseCase: CompletableListFactory,
        setUserAddressesUseCase: ListConsumer
    ): CompletableProvider {
        return DeliveryAddressCoordinatorUseCaseImpl(
            getDeliveryAddressesFromLocalUseCase,
            requestUserAddressesFromRemoteUseCase,
            isUserAuthorizedUseCase,
            authTokenUseCase,
            replaceUserAddressUseCase,
            setUserAddressesUseCase
        )
    }

    /**
     * A new local data source is made per injection over UserDeliveryAddressDao; the DAO's
     * lifetime is set wherever the DAO is bound.
     */
    @Provides
    fun provideUserAddressLocalDataSource(addressDao: UserDeliveryAddressDao): UserAddressLocalDataSource =
        UserAddressLocalDataSource(addressDao)

    /**
     * The mapper has no dependencies, and a new one is built per injection.
     */
    @Provides
    fun provideDeliveryAddressMapper(): DeliveryAddressMapper = DeliveryAddressMapper()

    /**
     * Remote address calls go through the injected UserApi.
     */
    @Provides
    fun provideUserAddressRemoteDataSource(
        api: UserApi
    ): UserAddressRemoteDataSource = UserAddressRemoteDataSource(api)
}
