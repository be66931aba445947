/*
 * Builds the recommendation feature's Hilt bindings as three chains that run from an API to a
 * repository and up to an interactor. RecommendationApi and RecSystemEventApi are created from the
 * DataBase client, and RecommendationApi2 is created from NetworkClient. The event API passes
 * through a remote data source into one shared RecommendationEventsRepository, and both
 * RecommendationsRepositoryImpl and RecommendationEventsInteractor receive that repository.
 * RecommendationApi2 feeds a remote data source which, together with a cache data source, backs
 * the RecommendationBackendRepository binding. RecommendationsInteractor sits on top and combines
 * both repositories with cart, session and order-type collaborators.
 */
package app.di2

import app.analytics.ProfileAvatarInteractor
import app.callbacks2.CartItemLookup
import app.callbacks2.ItemsProvider
import app.cart.storage.CartService
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.DeviceIdInteractor
import app.feature.interactor.LaunchSessionInteractor
import app.network.api.RecSystemEventApi
import app.network.api.RecommendationApi
import app.network.api.RecommendationApi2
import app.network2.NetworkClient
import app.network4.DataBase
import app.resources.StringResources
import dagger.Module
import dagger.Provides
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.source.RecommendationBackendCacheDataSource
import ru.welnonix.data.network.source.RecommendationEventRemoteDataSource
import ru.welnonix.data.network.source.RecommendationRemoteDataSource
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository
import ru.welnonix.data.repository.repository_impl.RecommendationRepository
import ru.welnonix.data.repository.repository_impl.RecommendationsRepositoryImpl
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.RecommendationsInteractor
import ru.welnonix.domain.interactor.UserFeatureInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import ru.welnonix.util.DeviceUtils
import loyalty.GetCachedCrownBalanceUseCase
import repository.DishAvailabilityRepository2
import repository.LocationInteractor
import repository.RecommendationBackendRepository
import app.cart.usecase.SetCurrentRecommendedItemsUseCase
import ordertype.GetCurrentOrderTypeUseCase
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Bindings go into the application-wide SingletonComponent. Only the events repository is scoped,
 * so Dagger runs every other provider again for each injection point. The order of declarations
 * does not matter, because Dagger resolves the graph from parameter types.
 */
@Module
@InstallIn(SingletonComponent::class)
class RecommendationModule {

    /**
     * The return type is the concrete RecommendationsRepositoryImpl, so consumers such as
     * provideRecommendationsInteractor must ask for this exact class. The events repository passed
     * in is the singleton from provideRecommendationEventsRepository.
     */
    @Provides
    fun provideRecommendationSystemRepository(
        serverType: ServerType,
        recommendationSystemApi: RecommendationApi,
        cartInteractor: CartInteractor,
        eventsRepository: RecommendationEventsRepository,
        deviceIdRepository: DeviceIdInteractor,
        userFeatureInteractor: UserFeatureInteractor,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase
    ): RecommendationsRepositoryImpl =
        RecommendationsRepositoryImpl(
            serverType = serverType,
            recommendationSystemApi = recommendationSystemApi,
            cartInteractor = cartInteractor,
            eventsRepository = eventsRepository,
            deviceIdRepository = deviceIdRepository,
            userFeatureInteractor = userFeatureInteractor,
            getRestaurantIdBySelectedOrderTypeUseCase = getRestaurantIdBySelectedOrderTypeUseCase
        )

    /**
     * Joins the backend repository (the RecommendationApi2 path) with
     * RecommendationsRepositoryImpl (the RecommendationApi path). Neither is scoped, so each
     * interactor built here gets fresh repository objects and, through
     * provideRecommendationBackendRepository, its own backend cache.
     */
    @Provides
    fun provideRecommendationsInteractor(
        recommendationBackendRepository: RecommendationBackendRepository,
        recommendationSystemRepository: RecommendationsRepositoryImpl,
        cartRepository: CartService,
        resourceManager: StringResources,
        launchSessionInteractor: LaunchSessionInteractor,
        userInteractor: ProfileAvatarInteractor,
        dishAvailabilityRepository: DishAvailabilityRepository2,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        setCurrentRecommendedItemsUseCase: SetCurrentRecommendedItemsUseCase,
        getCartItemsUseCase: ItemsProvider
    ): RecommendationsInteractor =
        RecommendationsInteractor(
            recommendationBackendRepository = recommendationBackendRepository,
            recommendationSystemRepository = recommendationSystemRepository,
            cartRepository = cartRepository,
            resourceManager = resourceManager,
            launchSessionInteractor = launchSessionInteractor,
            userInteractor = userInteractor,
            dishAvailabilityRepository = dishAvailabilityRepository,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            setCurrentRecommendedItemsUseCase = setCurrentRecommendedItemsUseCase,
            getCartItemsUseCase = getCartItemsUseCase
        )

    /**
     * Built from the DataBase client's provideService() result, the same source RecommendationApi
     * uses. RecommendationApi2 instead comes from NetworkClient, so changing the client parameter
     * here moves only event traffic.
     */
    @Provides
    fun provideRecommendationEventsApi(
        recommendationsNetworkClient: DataBase
    ): RecSystemEventApi =
        recommendationsNetworkClient.provideService().create(
            RecSystemEventApi::class.java
        )


    /**
     * Arguments are passed by name, so their order differs from the parameter list with no effect.
     * The events repository given here is the same singleton that RecommendationsRepositoryImpl
     * receives.
     */
    @Provides
    fun provideRecommendationEventsInteractor(
        recommendationEventsRepository: RecommendationEventsRepository,
        authSessionInteractor: AuthSessionInteractor,
        launchSessionInteractor: LaunchSessionInteractor,
        userInteractor: ProfileAvatarInteractor,
        locationInteractor: LocationInteractor,
        deviceIdInteractor: DeviceIdInteractor,
        deviceUtils: DeviceUtils,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        getCachedCrownBalanceUseCase: GetCachedCrownBalanceUseCase,
        getCartItemsUseCase: ItemsProvider,
        getCartItemUseCase: CartItemLookup
    ): RecommendationEventsInteractor =
        RecommendationEventsInteractor(
            recommendationEventsRepository = recommendationEventsRepository,
            authSessionInteractor = authSessionInteractor,
            launchSessionInteractor = launchSessionInteractor,
            userInteractor = userInteractor,
            locationInteractor = locationInteractor,
            deviceIdInteractor = deviceIdInteractor,
            deviceUtils = deviceUtils,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            getRestaurantIdBySelectedOrderTypeUseCase = getRestaurantIdBySelectedOrderTypeUseCase,
            getCachedCrownBalanceUseCase = getCachedCrownBalanceUseCase,
            getCartItemsUseCase = getCartItemsUseCase,
            getCartItemUseCase = getCartItemUseCase
        )

    /**
     * Middle link of the event chain: it wraps the API from provideRecommendationEventsApi, and in
     * this module only provideRecommendationEventsRepository consumes it.
     */
    @Provides
    fun provideRecommendationEventsRemoteDataSource(
        recommendationEventsApi: RecSystemEventApi
    ): RecommendationEventRemoteDataSource =
        RecommendationEventRemoteDataSource(
            api = recommendationEventsApi
        )

    @Provides
    @Singleton
    fun provideRecommendationEventsRepository(
        recommendationEventsRemoteDataSource: RecommendationEventRemoteDataSource
    ): RecommendationEventsRepository =
        RecommendationEventsRepository(
            recommendationEventsRemoteDataSource = recommendationEventsRemoteDataSource
        )

    /**
     * This API is created through NetworkClient's retrofit property, so it follows that client's
     * setup rather than the DataBase client used by the other two APIs.
     */
    @Provides
    fun provideRecommendationBackendApi(
        bkNetworkClient: NetworkClient
    ): RecommendationApi2 =
        bkNetworkClient.retrofit.create(
            RecommendationApi2::class.java
        )

    /**
     * This provider is unscoped and has no dependencies, so every RecommendationRepository built
     * below gets a new, separate cache. Cached data outlives one repository only if this provider
     * or its consumer is scoped.
     */
    @Provides
    fun provideRecommendationBackendCacheDataSource(): RecommendationBackendCacheDataSource =
        RecommendationBackendCacheDataSource()


    /**
     * Binds the RecommendationBackendRepository type to RecommendationRepository. Callers must
     * request the interface type, because this module does not expose the concrete class.
     */
    @Provides
    fun provideRecommendationBackendRepository(
        recommendationRemoteDataSource: RecommendationRemoteDataSource,
        recommendationBackendCacheDataSource: RecommendationBackendCacheDataSource
    ): RecommendationBackendRepository =
        RecommendationRepository(
            recommendationRemoteDataSource = recommendationRemoteDataSource,
            recommendationBackendCacheDataSource = recommendationBackendCacheDataSource
        )

    /**
     * Connects RecommendationApi2 to the remote data source that
     * provideRecommendationBackendRepository consumes. It is declared after that consumer, which
     * makes no difference to Dagger.
     */
    @Provides
    fun provideRecommendationBackendRemoteDataSource(
        recommendationBackendApi: RecommendationApi2
    ): RecommendationRemoteDataSource =
        RecommendationRemoteDataSource(
            recommendationBackendApi = recommendationBackendApi
        )

    /**
     * Produces the API that RecommendationsRepositoryImpl receives. As with the event API, the
     * method is unscoped, so a new create call runs on each provision.
     */
    @Provides
    fun provideRecommendationSystemApi(
        recommendationsNetworkClient: DataBase
    ): RecommendationApi =
        recommendationsNetworkClient.provideService().create(
            RecommendationApi::class.java
        )
}
