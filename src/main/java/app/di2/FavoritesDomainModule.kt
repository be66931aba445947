/*
 * Wires the favorite-dishes feature into the app-wide Hilt graph by binding each domain interface
 * to a concrete implementation. Data comes in through FavoriteApi, which is created from
 * NetworkClient's api factory. It then passes through FavoriteDishesSource into a single
 * @Singleton FavoriteDishesRepository, and every use case here is built on that repository. The
 * save, remove and refresh use cases share the same request-info, merge and sort helpers.
 * UpdateFavoriteDishesUseCase joins the repository, the feature-availability check and the refresh
 * use case, and FavoriteDishesSyncController pairs it with the update-request observer inside a
 * set multibinding. Only the repository is scoped, so every other provider builds a new object on
 * each injection.
 */
package app.di2

import app.analytics.RemoteConfigStore
import app.favorites.FavoriteDishesSyncController
import app.feature.interactor.AuthSessionInteractor
import app.interactor.CartAddressesInteractor
import app.network.api.FavoriteApi
import app.network2.NetworkClient
import favorites.AddToFavoriteDishesUseCase
import favorites.ClearFavoriteDishesCacheUseCase
import favorites.FavoriteDishesFeatureAvailableUseCase
import favorites.MergeFavoriteDishesWithCatalogDishesUseCase2
import favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase
import favorites.ObserveFavoriteDishesUpdateRequestStateUseCase
import favorites.ObserveFavoriteDishesUpdateRequestUseCase
import favorites.ObserveFavoriteDishesUseCase
import favorites.ObserveFavoritesBundleUseCase
import favorites.RemoveFromFavoritesUseCase
import favorites.RequestFavoriteDishesUpdateUseCase
import favorites.RequestFavoriteDishesUseCase
import favorites.SortFavoriteDishesUseCase2
import favorites.UpdateFavoriteDishesUseCase2
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import auth.ObserveUserAuthStateUseCase
import ru.welnonix.data.network.source.FavoriteDishesSource
import ru.welnonix.data.repository.repository_impl.FavoriteDishesRepositoryImpl
import ru.welnonix.domain.use_case.dish.impl.GetDishesRequestInfoUseCase
import ru.welnonix.domain.use_case.favorites.impl.ClearFavoriteDishesUseCaseImpl
import ru.welnonix.domain.use_case.favorites.impl.FavoriteDishSaveUseCase
import ru.welnonix.domain.use_case.favorites.impl.FetchFavoriteDishesUseCase
import ru.welnonix.domain.use_case.favorites.impl.GetFavoriteFeatureAvailabilityUseCase
import ru.welnonix.domain.use_case.favorites.impl.MergeFavoriteDishesWithCatalogDishesUseCase
import ru.welnonix.domain.use_case.favorites.impl.ObserveFavoriteDishesCacheUseCase
import ru.welnonix.domain.use_case.favorites.impl.ObserveFavoriteDishesUpdatesUseCase
import ru.welnonix.domain.use_case.favorites.impl.ObserveFavoriteUpdateRequestStateUseCaseImpl
import ru.welnonix.domain.use_case.favorites.impl.ObserveFavoritesBundleUseCaseImpl
import ru.welnonix.domain.use_case.favorites.impl.ObserveFavoritesFeatureEnabledUseCase
import ru.welnonix.domain.use_case.favorites.impl.RefreshFavoriteDishesUseCaseImpl
import ru.welnonix.domain.use_case.favorites.impl.SortFavoriteDishesUseCase
import ru.welnonix.domain.use_case.favorites.impl.UpdateFavoriteDishUseCaseImpl
import ru.welnonix.domain.use_case.favorites.impl.UpdateFavoriteDishesUseCase
import repository.DishAvailabilityRepository2
import repository.FavoriteDishesRepository
import repository.LocationInteractor
import availability.GetDishesRequestInfoUseCase2
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import restaurant.GetCurrentRestaurantUseCase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in SingletonComponent, so every binding below can be injected anywhere in the app, but
 * unscoped bindings are not shared between injection sites.
 */
@Module
@InstallIn(SingletonComponent::class)
class FavoritesDomainModule {

    /**
     * Binds AddToFavoriteDishesUseCase to FavoriteDishSaveUseCase. It takes the same four
     * collaborators as the RemoveFromFavoritesUseCase and RequestFavoriteDishesUseCase bindings,
     * so changing one of those helper bindings changes all three.
     */
    @Provides
    fun provideFavoriteDishesCatalogUseCase(
        favoriteDishesRepository: FavoriteDishesRepository,
        getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2,
        mergeFavoriteDishesWithCatalogDishesUseCase: MergeFavoriteDishesWithCatalogDishesUseCase2,
        sortFavoriteDishesUseCase: SortFavoriteDishesUseCase2
    ): AddToFavoriteDishesUseCase =
        FavoriteDishSaveUseCase(
            favoriteDishesRepository = favoriteDishesRepository,
            getDishesRequestInfoUseCase = getDishesRequestInfoUseCase,
            mergeFavoriteDishesWithCatalogDishesUseCase = mergeFavoriteDishesWithCatalogDishesUseCase,
            sortFavoriteDishesUseCase = sortFavoriteDishesUseCase
        )

    /**
     * ClearFavoriteDishesCacheUseCase is served by FetchFavoriteDishesUseCase, which receives only
     * the repository. Because the repository is a singleton, this works on the same instance every
     * other use case here reads from.
     */
    @Provides
    fun provideClearFavoriteDishesUseCase(
        favoriteDishesRepository: FavoriteDishesRepository
    ): ClearFavoriteDishesCacheUseCase =
        FetchFavoriteDishesUseCase(
            favoriteDishesRepository = favoriteDishesRepository
        )

    /**
     * FavoriteApi is created from the factory NetworkClient exposes. The binding is unscoped, so
     * each injection calls create again rather than reusing an earlier result.
     */
    @Provides
    fun provideFavoriteDishesApi(
        networkClient: NetworkClient
    ): FavoriteApi =
        networkClient.apiFactory().create(FavoriteApi::class.java)

    @Provides
    @IntoSet
    fun provideFavoriteDishesUpdateFlow(
        observeFavoriteDishesUpdateRequestUseCase: ObserveFavoriteDishesUpdateRequestUseCase,
        updateFavoriteDishesUseCase: UpdateFavoriteDishesUseCase2
    ): AppLifecycleInteractor =
        FavoriteDishesSyncController(
            observeFavoriteDishesUpdateRequestUseCase = observeFavoriteDishesUpdateRequestUseCase,
            updateFavoriteDishesUseCase = updateFavoriteDishesUseCase
        )


    /**
     * The remote source wraps only FavoriteApi. It is unscoped, but the singleton repository is
     * built once, so it keeps the one source instance it was constructed with.
     */
    @Provides
    fun provideFavoriteDishesRemoteDataSource(
        favoriteDishesApi: FavoriteApi
    ): FavoriteDishesSource =
        FavoriteDishesSource(
            favoriteDishesApi = favoriteDishesApi
        )

    /**
     * One repository for the app, so every use case sees the same cached favorites.
     */
    @Provides
    @Singleton
    fun provideFavoriteDishesRepository(
        favoriteDishesRemoteDataSource: FavoriteDishesSource
    ): FavoriteDishesRepository =
        FavoriteDishesRepositoryImpl(
            remoteDataSource = favoriteDishesRemoteDataSource
        )

    /**
     * Binds GetDishesRequestInfoUseCase2 to GetDishesRequestInfoUseCase, feeding it order type,
     * location, auth session, cart addresses and the current restaurant. The auth session is
     * handed over under the parameter name authInteractor.
     */
    @Provides
    fun provideGetDishesRequestInfoUseCase(
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        locationInteractor: LocationInteractor,
        authSessionInteractor: AuthSessionInteractor,
        deliveryAddressInteractor: CartAddressesInteractor,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase
    ): GetDishesRequestInfoUseCase2 =
        GetDishesRequestInfoUseCase(
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            locationInteractor = locationInteractor,
            authInteractor = authSessionInteractor,
            deliveryAddressInteractor = deliveryAddressInteractor,
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase
        )


    /**
     * The one-shot availability use case is built on the observing variant bound further down, so
     * both take their answer from the same remote config and user auth state inputs.
     */
    @Provides
    fun provideFavoriteDishesFeatureAvailableUseCase(
        observeFavoriteDishesFeatureAvailabilityUseCase: ObserveFavoriteDishesFeatureAvailabilityUseCase
    ): FavoriteDishesFeatureAvailableUseCase =
        GetFavoriteFeatureAvailabilityUseCase(
            observeFavoriteDishesFeatureAvailabilityUseCase = observeFavoriteDishesFeatureAvailabilityUseCase
        )

    /**
     * The merge step depends only on DishAvailabilityRepository2. It is shared by the save, remove
     * and refresh use cases.
     */
    @Provides
    fun provideMergeFavoriteDishesWithCatalogDishesUseCase(
        dishAvailabilityRepository: DishAvailabilityRepository2
    ): MergeFavoriteDishesWithCatalogDishesUseCase2 =
        MergeFavoriteDishesWithCatalogDishesUseCase(
            dishAvailabilityRepository = dishAvailabilityRepository
        )

    /**
     * Feature availability is observed from RemoteConfigStore (passed as configurationInteractor)
     * together with user auth state. This binding feeds both the one-shot availability check and
     * the favorites bundle.
     */
    @Provides
    fun provideObserveFavoriteDishesFeatureAvailabilityUseCase(
        configurationInteractor: RemoteConfigStore,
        observeUserAuthStateUseCase: ObserveUserAuthStateUseCase
    ): ObserveFavoriteDishesFeatureAvailabilityUseCase =
        ObserveFavoritesFeatureEnabledUseCase(
            configurationInteractor = configurationInteractor,
            observeUserAuthStateUseCase = observeUserAuthStateUseCase
        )

    /**
     * Thin binding: the update-request state is read from the shared singleton repository.
     */
    @Provides
    fun provideObserveFavoriteDishesUpdateRequestStateUseCase(
        favoriteDishesRepository: FavoriteDishesRepository
    ): ObserveFavoriteDishesUpdateRequestStateUseCase =
        ObserveFavoriteUpdateRequestStateUseCaseImpl(
            favoriteDishesRepository = favoriteDishesRepository
        )

    /**
     * ObserveFavoriteDishesUpdateRequestUseCase is bound to ObserveFavoriteDishesCacheUseCase over
     * the repository. The sync controller registered above listens to this binding.
     */
    @Provides
    fun provideObserveFavoriteDishesUpdateRequestUseCase(
        favoriteDishesRepository: FavoriteDishesRepository
    ): ObserveFavoriteDishesUpdateRequestUseCase =
        ObserveFavoriteDishesCacheUseCase(
            favoriteDishesRepository = favoriteDishesRepository
        )

    /**
     * ObserveFavoriteDishesUseCase is bound to ObserveFavoriteDishesUpdatesUseCase, which also
     * receives only the shared repository.
     */
    @Provides
    fun provideObserveFavoriteDishesUseCase(
        favoriteDishesRepository: FavoriteDishesRepository
    ): ObserveFavoriteDishesUseCase =
        ObserveFavoriteDishesUpdatesUseCase(
            favoriteDishesRepository = favoriteDishesRepository
        )

    /**
     * The bundle joins three observers from this module: feature availability, the favorites list
     * and the update-request state. It therefore depends on the singleton repository plus the
     * remote config and auth inputs.
     */
    @Provides
    fun provideObserveFavoriteDishesStateUseCase(
        observeFavoriteDishesFeatureAvailabilityUseCase: ObserveFavoriteDishesFeatureAvailabilityUseCase,
        observeFavoriteDishesUseCase: ObserveFavoriteDishesUseCase,
        observeFavoriteDishesUpdateRequestStateUseCase: ObserveFavoriteDishesUpdateRequestStateUseCase
    ): ObserveFavoritesBundleUseCase =
        ObserveFavoritesBundleUseCaseImpl(
            observeFavoriteDishesFeatureAvailabilityUseCase = observeFavoriteDishesFeatureAvailabilityUseCase,
            observeFavoriteDishesUseCase = observeFavoriteDishesUseCase,
            observeFavoriteDishesUpdateRequestStateUseCase = observeFavoriteDishesUpdateRequestStateUseCase
        )


    /**
     * Binds RemoveFromFavoritesUseCase to UpdateFavoriteDishUseCaseImpl, using the same
     * repository, request-info, merge and sort dependencies as the save and refresh bindings.
     */
    @Provides
    fun provideFavoriteDishesListUseCase(
        favoriteDishesRepository: FavoriteDishesRepository,
        getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2,
        mergeFavoriteDishesWithCatalogDishesUseCase: MergeFavoriteDishesWithCatalogDishesUseCase2,
        sortFavoriteDishesUseCase: SortFavoriteDishesUseCase2
    ): RemoveFromFavoritesUseCase =
        UpdateFavoriteDishUseCaseImpl(
            favoriteDishesRepository = favoriteDishesRepository,
            getDishesRequestInfoUseCase = getDishesRequestInfoUseCase,
            mergeFavoriteDishesWithCatalogDishesUseCase = mergeFavoriteDishesWithCatalogDishesUseCase,
            sortFavoriteDishesUseCase = sortFavoriteDishesUseCase
        )

    /**
     * RequestFavoriteDishesUpdateUseCase is bound to ClearFavoriteDishesUseCaseImpl, which is
     * built from the repository alone.
     */
    @Provides
    fun provideFavoriteDishesCacheUseCase(
        favoriteDishesRepository: FavoriteDishesRepository
    ): RequestFavoriteDishesUpdateUseCase =
        ClearFavoriteDishesUseCaseImpl(
            favoriteDishesRepository = favoriteDishesRepository
        )

    /**
     * Binds RequestFavoriteDishesUseCase to RefreshFavoriteDishesUseCaseImpl. This binding is also
     * an input of the UpdateFavoriteDishesUseCase2 provider below.
     */
    @Provides
    fun provideRequestFavoriteDishesUseCase(
        favoriteDishesRepository: FavoriteDishesRepository,
        getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2,
        mergeFavoriteDishesWithCatalogDishesUseCase: MergeFavoriteDishesWithCatalogDishesUseCase2,
        sortFavoriteDishesUseCase: SortFavoriteDishesUseCase2
    ): RequestFavoriteDishesUseCase =
        RefreshFavoriteDishesUseCaseImpl(
            favoriteDishesRepository = favoriteDishesRepository,
            getDishesRequestInfoUseCase = getDishesRequestInfoUseCase,
            mergeFavoriteDishesWithCatalogDishesUseCase = mergeFavoriteDishesWithCatalogDishesUseCase,
            sortFavoriteDishesUseCase = sortFavoriteDishesUseCase
        )


    /**
     * Sorting depends only on whether the delivery order type is selected.
     */
    @Provides
    fun provideSortFavoriteDishesUseCase(
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase
    ): SortFavoriteDishesUseCase2 =
        SortFavoriteDishesUseCase(
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase
        )

    /**
     * Combines the repository, the availability check and the refresh use case into the object the
     * sync controller receives. The chain therefore runs controller, then this use case, then
     * refresh, then request info, merge and sort.
     */
    @Provides
    fun provideUpdateFavoriteDishesUseCase(
        favoriteDishesRepository: FavoriteDishesRepository,
        isFavoriteDishesFeatureAvailableUseCase: FavoriteDishesFeatureAvailableUseCase,
        requestFavoriteDishesUseCase: RequestFavoriteDishesUseCase
    ): UpdateFavoriteDishesUseCase2 =
        UpdateFavoriteDishesUseCase(
            favoriteDishesRepository = favoriteDishesRepository,
            isFavoriteDishesFeatureAvailableUseCase = isFavoriteDishesFeatureAvailableUseCase,
            requestFavoriteDishesUseCase = requestFavoriteDishesUseCase
        )



}
