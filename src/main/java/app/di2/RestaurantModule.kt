/*
 * Assembles the restaurant data layer and the use cases built on it. A Retrofit-made RestaurantApi
 * feeds RestaurantsRemoteDataSource, and RestaurantRepositoryImpl combines that source with the
 * DAO-backed RestaurantStore, the relevance store, a preload generator and the server type.
 * CurrentRestaurantRepository combines those pieces with the current-state store, location
 * processing and the initialization status stream from MenuAndRestaurantsInitializationModule, and
 * it is the only scoped binding here, so every wrapper over it shares one instance. Many use cases
 * below wrap one of the two repositories, and others are built from use cases bound in this
 * module, for example the selected-and-available check built from the selected check and the
 * availability check.
 */
package app.di2

import app.analytics.RestaurantMapRepository
import app.analytics.RemoteConfigStore
import app.db.menu.RestaurantStateDao
import app.feature.interactor.RestaurantMapSource
import app.feature.interactor.UserFeatureInteractor2
import app.menu.dao.RelevanceStore
import app.menu.dao.RestaurantStateStore
import app.menu.dao.RestaurantStore
import app.location.LocationProcessing
import app.network.api.RestaurantApi
import app.network2.NetworkClient
import app.resources.StringResources
import app.restaurant.bridge.CurrentRestaurantObservableUseCase
import app.restaurant.bridge.CurrentRestaurantProvider
import app.restaurant.bridge.DeliveryRestaurantDataProvider
import app.restaurant.bridge.DeliveryRestaurantDataStreamProvider
import app.restaurant.bridge.InitialCurrentRestaurantStateAction
import app.restaurant.bridge.LocationUpdatesProvider
import app.restaurant.bridge.NearestKingDriveRestaurantProvider
import app.restaurant.bridge.ObserveRestaurantSelectionProvider
import app.restaurant.bridge.OrderDeliveryButtonEnabledChecker
import app.restaurant.bridge.PreviousRestaurantProvider
import app.restaurant.bridge.RestaurantAvailabilityChecker
import app.restaurant.bridge.RestaurantByCoordinatesProvider
import app.restaurant.bridge.RestaurantByIdProvider
import app.restaurant.bridge.RestaurantChangedChecker
import app.restaurant.bridge.RestaurantCorrectLongIdChecker
import app.restaurant.bridge.RestaurantDataFlowUseCase
import app.restaurant.bridge.RestaurantIdProvider
import app.restaurant.bridge.RestaurantSelectedAndAvailableChecker
import app.restaurant.bridge.RestaurantSelectedChecker
import app.restaurant.bridge.RestaurantsDistanceChangedStreamProvider
import app.restaurant.bridge.RestaurantsDistanceUpdatedStreamProvider
import app.restaurant.bridge.ResetCurrentCoordinatesAction
import app.restaurant.bridge.SelectedOrderTypeRestaurantResolver
import app.restaurant.bridge.SyrovelActiveStreamProvider
import app.restaurant.bridge.TakeOutOrderAvailabilityPolicy
import app.restaurant.bridge.UpdateAllRestaurantsAction
import app.restaurant.bridge.UpdateCurrentRestaurantAction
import app.restaurant.bridge.UpdateDeliveryRestaurantDataAction
import app.restaurant.bridge.UpdatePreviousRestaurantAction
import ru.welnonix.data.DataPreloadGenerator
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource
import ru.welnonix.data.repository.repository_impl.CurrentRestaurantRepository
import ru.welnonix.data.repository.repository_impl.RestaurantRepositoryImpl
import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao
import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import repository.LocationInteractor
import repository.RestaurantRepository
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import order.restaurant.OrderTypeRestaurantSync
import restaurant.DeliveryRestaurantDataStreamUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.ObserveIsThereCloserActiveRestaurantUseCase
import app.restaurant.bridge.CloserActiveRestaurantProvider
import restaurant.ObserveCurrentRestaurantInfoUseCase
import restaurant.ObserveCurrentUserCoordinatesUseCase
import restaurant.ObserveRestaurantSelectionUseCase
import restaurant.ObserveRestaurantsDistanceUpdatedUseCase
import restaurant.RestaurantsDistanceChangedUseCase
import restaurant.RestaurantByCoordinatesUseCase
import restaurant.SpasiboActiveUseCase
import restaurant.UpdateCurrentRestaurantUseCase
import restaurant.UpdateDeliveryRestaurantDataUseCase
import restaurant.UpdatePreviousRestaurantUseCase
import restaurant.UpdateAllRestaurantsUseCase
import restaurant.ResetCurrentCoordinatesUseCase
import restaurant.InitialCurrentRestaurantStateUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetDeliveryRestaurantDataUseCase
import restaurant.GetNearestKingDriveRestaurantUseCase
import restaurant.GetPreviousRestaurantUseCase
import restaurant.GetRestaurantByIdUseCase
import restaurant.GetRestaurantBySelectedOrderTypeUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import restaurant.HasRestaurantChangedUseCase
import restaurant.HasRestaurantCorrectLongIdUseCase
import restaurant.IsOrderDeliveryBtnEnabledUseCase
import restaurant.IsRestaurantAvailableUseCase
import app.restaurant.usecase.IsRestaurantReadyUseCase
import restaurant.IsRestaurantSelectedUseCase
import restaurant.IsTakeOutOrderAvailableUseCase
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import startup.ObservableProducer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import dagger.multibindings.IntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class RestaurantModule {

    /**
     * Retrofit.create returns a generated implementation of the RestaurantApi interface over
     * networkClient.retrofit; because the binding is unscoped, each injection creates another such
     * proxy.
     */
    @Provides
    internal fun provideRestaurantsApi(
        networkClient: NetworkClient,
    ): RestaurantApi {
        return networkClient.retrofit.create(RestaurantApi::class.java)
    }

    /**
     * Both RestaurantRepositoryImpl and CurrentRestaurantRepository request this data source, and
     * being unscoped each gets its own instance over its own API proxy.
     */
    @Provides
    internal fun provideRestaurantsRemoteDataSource(
        restaurantsApi: RestaurantApi,
    ): RestaurantsRemoteDataSource {
        return RestaurantsRemoteDataSource(
            restaurantsApi
        )
    }

    /**
     * RestaurantStore is likewise requested separately by RestaurantRepositoryImpl and by
     * CurrentRestaurantRepository, so each receives its own store over the RestaurantsDao binding.
     */
    @Provides
    internal fun provideRestaurantLocalDataSource(
        restaurantsDao: RestaurantsDao,
    ): RestaurantStore {
        return RestaurantStore(
            restaurantsDao = restaurantsDao
        )
    }

    @Provides
    @Singleton
    internal fun provideCurrentRestaurantRepository(
        restaurantCurrentStateLocalDataSource: RestaurantStateStore,
        restaurantsRemoteDataSource: RestaurantsRemoteDataSource,
        restaurantRepository: RestaurantRepository,
        restaurantLocalDataSource: RestaurantStore,
        locationProcessing: LocationProcessing,
        observeMenuAndRestaurantsInitializationResultUseCase: ObservableProducer,
    ): CurrentRestaurantRepository2 {
        // The six arguments are positional, so their order must follow the constructor's
        // parameters; ObservableProducer is the InitializationStatusObservable bound in
        // MenuAndRestaurantsInitializationModule.
        return CurrentRestaurantRepository(
            restaurantCurrentStateLocalDataSource,
            restaurantsRemoteDataSource,
            restaurantRepository,
            restaurantLocalDataSource,
            locationProcessing,
            observeMenuAndRestaurantsInitializationResultUseCase,
        )
    }

    /**
     * In this module only the singleton CurrentRestaurantRepository asks for RestaurantStateStore,
     * so one store is built for it.
     */
    @Provides
    internal fun provideRestaurantCurrentStateLocalDataSource(
        restaurantCurrentStateDao: RestaurantStateDao,
    ): RestaurantStateStore {
        return RestaurantStateStore(restaurantCurrentStateDao = restaurantCurrentStateDao)
    }

    /**
     * Unscoped, so the singleton current-restaurant repository, the map source and each wrapper
     * that asks for RestaurantRepository get separate RestaurantRepositoryImpl instances. The
     * constructor arguments below are positional and follow the constructor's parameter order.
     */
    @Provides
    internal fun provideRestaurantRepository(
        restaurantsRemoteDataSource: RestaurantsRemoteDataSource,
        restaurantLocalDataSource: RestaurantStore,
        relevanceLocalDataSource: RelevanceStore,
        dataPreloadGenerator: DataPreloadGenerator,
        serverType: ServerType,
    ): RestaurantRepository {
        return RestaurantRepositoryImpl(
            restaurantsRemoteDataSource,
            restaurantLocalDataSource,
            relevanceLocalDataSource,
            dataPreloadGenerator,
            serverType,
        )
    }

    /**
     * RestaurantMapRepository receives the singleton current-restaurant repository but its own
     * RestaurantRepository instance, along with location and string resources.
     */
    @Provides
    fun provideRestaurantLocationInteractor(
        locationInteractor: LocationInteractor,
        resourceManager: StringResources,
        restaurantRepository: RestaurantRepository,
        currentRestaurantRepository: CurrentRestaurantRepository2
    ): RestaurantMapSource {
        return RestaurantMapRepository(
            locationInteractor,
            resourceManager,
            restaurantRepository,
            currentRestaurantRepository
        )
    }

    /**
     * Contributes OrderTypeRestaurantSync to the same Set of GlobalEventObserver that
     * MenuAndRestaurantsInitializationModule adds its coordinator to. It is given the order-type
     * stream plus the current-restaurant getter and the previous-restaurant updater, and the
     * latter two come from providers in this module.
     */
    @Provides
    @IntoSet
    fun provideCurrentOrderTypeRestaurantTracker(
        observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        updatePreviousRestaurantUseCase: UpdatePreviousRestaurantUseCase,
    ): AppLifecycleInteractor {
        return OrderTypeRestaurantSync(
            observeCurrentOrderTypeUseCase = observeCurrentOrderTypeUseCase,
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            updatePreviousRestaurantUseCase = updatePreviousRestaurantUseCase,
        )
    }

    /**
     * Used by InitialStateCompletable in MenuAndRestaurantsInitializationModule as its
     * createInitialCurrentRestaurantState argument.
     */
    @Provides
    fun provideCreateInitialCurrentRestaurantStateUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): InitialCurrentRestaurantStateUseCase {
        return InitialCurrentRestaurantStateAction(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * Consumed by InitializeMenuAndRestaurantsUseCase in the initialization module, which receives
     * it alongside UpdateDishesAndCategoriesUseCase.
     */
    @Provides
    fun provideUpdateAllRestaurantsUseCase(
        restaurantRepository: RestaurantRepository,
    ): UpdateAllRestaurantsUseCase {
        return UpdateAllRestaurantsAction(restaurantRepository)
    }

    /**
     * The availability checker is given the current restaurant, the current order type and
     * TakeOutOrderAvailabilityPolicy from below, and it is itself one input of
     * RestaurantSelectedAndAvailableChecker.
     */
    @Provides
    fun provideIsRestaurantAvailableUseCase(
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        isTakeOutOrderAvailableUseCase: IsTakeOutOrderAvailableUseCase,
    ): IsRestaurantAvailableUseCase {
        return RestaurantAvailabilityChecker(
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            isTakeOutOrderAvailableUseCase = isTakeOutOrderAvailableUseCase,
        )
    }

    @Provides
    fun provideGetCurrentRestaurantUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): GetCurrentRestaurantUseCase {
        return CurrentRestaurantProvider(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * Dagger resolves bindings by return type only, so this method supplies
     * ObserveRestaurantsDistanceUpdatedUseCase whatever its name says; the same holds for the
     * other providers here whose names differ from their return types.
     */
    @Provides
    fun provideClearCurrentRestaurantUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): ObserveRestaurantsDistanceUpdatedUseCase {
        return RestaurantsDistanceUpdatedStreamProvider(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * Both inputs are wrappers over the same singleton CurrentRestaurantRepository, so the
     * previous and current restaurant are taken from one repository instance.
     */
    @Provides
    fun provideRestaurantChangeUseCase(
        getPreviousRestaurantUseCase: GetPreviousRestaurantUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    ): HasRestaurantChangedUseCase {
        return RestaurantChangedChecker(
            getPreviousRestaurantUseCase = getPreviousRestaurantUseCase,
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
        )
    }

    /**
     * Returns SyrovelActiveStreamProvider over the current-restaurant repository, typed as
     * SpasiboActiveUseCase.
     */
    @Provides
    fun provideUpdateRestaurantStateUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): SpasiboActiveUseCase {
        return SyrovelActiveStreamProvider(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * This is built over RestaurantRepository rather than the current-restaurant repository, with
     * its own unscoped repository instance.
     */
    @Provides
    fun provideGetNearestKingDriveRestaurantByIdUseCase(
        restaurantRepository: RestaurantRepository,
    ): GetNearestKingDriveRestaurantUseCase {
        return NearestKingDriveRestaurantProvider(restaurantRepository = restaurantRepository)
    }

    @Provides
    fun providePreviousRestaurantIdUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): GetPreviousRestaurantUseCase {
        return PreviousRestaurantProvider(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * RestaurantIdProvider in the next provider asks for this binding. It receives the
     * delivery-type check, the delivery restaurant data getter and the current-restaurant getter,
     * and the last two both wrap the singleton current-restaurant repository.
     */
    @Provides
    fun provideRestaurantIdBySelectedOrderTypeUseCase(
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getDeliveryRestaurantDataUseCase: GetDeliveryRestaurantDataUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    ): GetRestaurantBySelectedOrderTypeUseCase {
        return SelectedOrderTypeRestaurantResolver(
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            getDeliveryRestaurantDataUseCase = getDeliveryRestaurantDataUseCase,
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
        )
    }

    @Provides
    fun provideGetRestaurantIdBySelectedOrderTypeUseCase(
        getRestaurantBySelectedOrderTypeUseCase: GetRestaurantBySelectedOrderTypeUseCase,
    ): GetRestaurantIdBySelectedOrderTypeUseCase {
        return RestaurantIdProvider(getRestaurantBySelectedOrderTypeUseCase = getRestaurantBySelectedOrderTypeUseCase)
    }

    @Provides
    fun provideObserveIsThereCloserActiveRestaurantUseCase(
        restaurantRepository: RestaurantRepository,
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): ObserveIsThereCloserActiveRestaurantUseCase {
        return CloserActiveRestaurantProvider(
            restaurantRepository = restaurantRepository,
            currentRestaurantRepository = currentRestaurantRepository
        )
    }

    /**
     * ObserveCurrentRestaurantUseCase from this provider feeds both
     * ObserveRestaurantSelectionProvider and RestaurantDataFlowUseCase below, and each of them
     * gets its own wrapper over the singleton repository.
     */
    @Provides
    fun provideObserveCurrentRestaurantUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): ObserveCurrentRestaurantUseCase {
        return CurrentRestaurantObservableUseCase(currentRestaurantRepository = currentRestaurantRepository)
    }

    @Provides
    fun provideClearRestaurantStateUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): UpdateCurrentRestaurantUseCase {
        return UpdateCurrentRestaurantAction(currentRestaurantRepository = currentRestaurantRepository)
    }

    @Provides
    fun provideRestaurantSelectionUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): UpdateDeliveryRestaurantDataUseCase {
        return UpdateDeliveryRestaurantDataAction(currentRestaurantRepository = currentRestaurantRepository)
    }

    @Provides
    fun provideGetDeliveryRestaurantDataUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): GetDeliveryRestaurantDataUseCase {
        return DeliveryRestaurantDataProvider(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * Unlike most providers here, this one depends on neither restaurant repository and is built
     * from RemoteConfigStore and UserFeatureInteractor2 alone.
     */
    @Provides
    fun provideUserFeatureUseCase(
        configurationInteractor: RemoteConfigStore,
        userFeatureInteractor: UserFeatureInteractor2,
    ): IsOrderDeliveryBtnEnabledUseCase {
        return OrderDeliveryButtonEnabledChecker(
            configurationInteractor = configurationInteractor,
            userFeatureInteractor = userFeatureInteractor,
        )
    }

    @Provides
    fun provideObserveDeliveryRestaurantDataUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): DeliveryRestaurantDataStreamUseCase {
        return DeliveryRestaurantDataStreamProvider(currentRestaurantRepository = currentRestaurantRepository)
    }

    @Provides
    fun provideRestaurantsUpdateUseCase(
        restaurantRepository: RestaurantRepository,
    ): RestaurantByCoordinatesUseCase {
        return RestaurantByCoordinatesProvider(restaurantRepository = restaurantRepository)
    }

    /**
     * RestaurantCorrectLongIdChecker takes nothing from the graph, and its instance feeds
     * RestaurantSelectedChecker below.
     */
    @Provides
    fun provideHasRestaurantCorrectLongIdUseCase(
    ): HasRestaurantCorrectLongIdUseCase {
        return RestaurantCorrectLongIdChecker()
    }

    /**
     * Together with RestaurantMapRepository, this is the only consumer of LocationInteractor in
     * this module, and it does not go through the current-restaurant repository.
     */
    @Provides
    fun provideUpdateUserLocationUseCase(
        locationInteractor: LocationInteractor,
    ): ObserveCurrentUserCoordinatesUseCase {
        return LocationUpdatesProvider(locationInteractor = locationInteractor)
    }

    /**
     * The selection stream is built from the current-restaurant stream bound above and its own
     * RestaurantRepository instance.
     */
    @Provides
    fun provideObserveRestaurantSelectionUseCase(
        observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
        restaurantRepository: RestaurantRepository,
    ): ObserveRestaurantSelectionUseCase {
        return ObserveRestaurantSelectionProvider(
            observeCurrentRestaurantUseCase = observeCurrentRestaurantUseCase,
            restaurantRepository = restaurantRepository,
        )
    }

    /**
     * This is the top of a three-level chain. The checker takes IsRestaurantSelectedUseCase
     * (current restaurant plus the long-id check) and IsRestaurantAvailableUseCase (current
     * restaurant, order type and take-out policy). One injection therefore builds
     * GetCurrentRestaurantUseCase twice, and both copies wrap the singleton repository.
     */
    @Provides
    fun provideIsRestaurantSelectedOrAvailableUseCase(
        isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
        isRestaurantAvailableUseCase: IsRestaurantAvailableUseCase,
    ): IsRestaurantReadyUseCase {
        return RestaurantSelectedAndAvailableChecker(
            isRestaurantSelectedUseCase = isRestaurantSelectedUseCase,
            isRestaurantAvailableUseCase = isRestaurantAvailableUseCase,
        )
    }

    /**
     * The policy has no dependencies and is consumed by RestaurantAvailabilityChecker above.
     */
    @Provides
    fun provideIsTakeOutOrderAvailableUseCase(
    ): IsTakeOutOrderAvailableUseCase {
        return TakeOutOrderAvailabilityPolicy()
    }

    @Provides
    fun provideIsRestaurantSelectedUseCase(
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        hasRestaurantCorrectLongIdUseCase: HasRestaurantCorrectLongIdUseCase,
    ): IsRestaurantSelectedUseCase {
        return RestaurantSelectedChecker(
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            hasRestaurantCorrectLongIdUseCase = hasRestaurantCorrectLongIdUseCase,
        )
    }

    /**
     * The arguments are named, so listing them in a different order from the parameters has no
     * effect. The id getter is RestaurantIdProvider over SelectedOrderTypeRestaurantResolver, and
     * the by-id getter is RestaurantByIdProvider over RestaurantRepository.
     */
    @Provides
    fun provideObserveRestaurantDataUseCase(
        observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
        observeDeliveryRestaurantDataUseCase: DeliveryRestaurantDataStreamUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        getRestaurantByIdUseCase: GetRestaurantByIdUseCase,
    ): ObserveCurrentRestaurantInfoUseCase {
        return RestaurantDataFlowUseCase(
            observeCurrentRestaurantUseCase = observeCurrentRestaurantUseCase,
            observeDeliveryRestaurantDataUseCase = observeDeliveryRestaurantDataUseCase,
            getRestaurantByIdUseCase = getRestaurantByIdUseCase,
            getRestaurantIdBySelectedOrderTypeUseCase = getRestaurantIdBySelectedOrderTypeUseCase,
        )
    }

    @Provides
    fun provideGetRestaurantByIdUseCase(
        restaurantRepository: RestaurantRepository,
    ): GetRestaurantByIdUseCase {
        return RestaurantByIdProvider(restaurantRepository = restaurantRepository)
    }

    @Provides
    fun provideCurrentRestaurantUpdateUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): RestaurantsDistanceChangedUseCase {
        return RestaurantsDistanceChangedStreamProvider(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * Bound here for InitialStateCompletable in MenuAndRestaurantsInitializationModule, where it
     * is passed as setInitialUserCoordinates.
     */
    @Provides
    fun provideSetInitialUserCoordinatesUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): ResetCurrentCoordinatesUseCase {
        return ResetCurrentCoordinatesAction(currentRestaurantRepository = currentRestaurantRepository)
    }

    /**
     * Also consumed by OrderTypeRestaurantSync above, and PreviousRestaurantProvider wraps the
     * same singleton repository instance.
     */
    @Provides
    fun provideUpdatePreviousRestaurantUseCase(
        currentRestaurantRepository: CurrentRestaurantRepository2,
    ): UpdatePreviousRestaurantUseCase {
        return UpdatePreviousRestaurantAction(currentRestaurantRepository = currentRestaurantRepository)
    }
}
