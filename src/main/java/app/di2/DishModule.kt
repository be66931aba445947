/*
 * Binds the dish menu and dish-availability graph into Hilt's singleton component. DAOs are
 * wrapped in local stores for availability, categories and dishes. With remote menu and
 * dish-details sources, those stores build DishAvailabilityRepository and DishRepository.
 * Availability requests are layered: a coordinate resolver feeds the delivery updater, the
 * restaurant fetcher receives the default-restaurant request, and DishAvailabilityFetcher receives
 * the order-type and restaurant checks plus all three request use cases. No binding here is
 * scoped, so every injection builds new objects, and repositories injected in different places are
 * distinct instances.
 */
package app.di2

import android.content.Context
import ru.welnonix.data.DataPreloadGenerator
import ru.welnonix.data.network.source.DishDetailsRemoteDataSource
import ru.welnonix.data.network.source.MenuRemoteDataSource2
import ru.welnonix.data.repository.repository_impl.DishAvailabilityRepository
import ru.welnonix.data.repository.repository_impl.DishRepository
import app.menu.dao.DishAvailabilityStore
import app.menu.dao.DishCategoryStore
import app.menu.dao.DishStore
import app.menu.dao.RelevanceStore
import app.db.menu.DishAvailabilityDao
import app.db.menu.CategoryDao
import app.db.menu.ItemListDao
import app.db.menu.DishDao
import repository.DishAvailabilityRepository2
import repository.DishRepository2
import repository.CouponRepository
import repository.LocationInteractor
import availability.CheckSelectedCouponAvailabilityUseCase
import availability.CheckSelectedDishAvailabilityUseCase
import availability.GetDishesRequestInfoUseCase2
import availability.GetLocationForDishAvailabilityUpdateUseCase
import availability.RequestDefaultRestaurantDishAvailabilityUseCase
import availability.RequestDeliveryDishAvailabilityUseCase
import availability.DishAvailabilityUseCase
import availability.RequestRestaurantDishAvailabilityUseCase
import app.availability.CouponDishAvailabilityChecker
import app.availability.LocalDishAvailabilityChecker
import app.availability.DeliveryCoordinatesResolver
import app.availability.RemoteDefaultDishAvailability
import app.availability.DeliveryDishAvailabilityUpdater
import app.availability.DishAvailabilityFetcher
import app.availability.RestaurantDishAvailabilityFetcher
import app.interactor.CartAddressesInteractor
import restaurant.UpdateDeliveryRestaurantDataUseCase
import restaurant.IsRestaurantSelectedUseCase
import restaurant.GetCurrentRestaurantUseCase
import permission.HasLocationPermissionUseCase
import menu.IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class DishModule {

    /**
     * The store and repository providers are internal, so Kotlin limits them to this compilation
     * module; Dagger still uses them for the whole graph.
     */
    @Provides
    internal fun provideDishAvailabilityLocalDataSource(dishAvailabilityDao: DishAvailabilityDao): DishAvailabilityStore =
        DishAvailabilityStore(dishAvailabilityDao)

    /**
     * Because nothing here is scoped, each consumer gets its own repository built from new stores.
     * Consumers include the coupon checker, the local checker and the fetchers below.
     */
    @Provides
    internal fun provideDishAvailabilityRepository(
        dishAvailabilityRemoteDataSource: MenuRemoteDataSource2,
        availabilityLocalDataSource: DishAvailabilityStore,
        relevanceLocalDataSource: RelevanceStore,
        categoryLocalDataSource: DishCategoryStore,
        dishLocalDataSource: DishStore,
    ): DishAvailabilityRepository2 =
        DishAvailabilityRepository(
            dishAvailabilityRemoteDataSource = dishAvailabilityRemoteDataSource,
            availabilityLocalDataSource = availabilityLocalDataSource,
            relevanceLocalDataSource = relevanceLocalDataSource,
            categoryLocalDataSource = categoryLocalDataSource,
            dishLocalDataSource = dishLocalDataSource
        )

    /**
     * The category store needs both the category DAO and ItemListDao.
     */
    @Provides
    internal fun provideDishCategoryLocalDataSource(dishCategoryDao: CategoryDao, categoryToDishDao: ItemListDao): DishCategoryStore =
        DishCategoryStore(dishCategoryDao, categoryToDishDao)

    /**
     * The dish store wraps DishDao and is shared by the availability repository and DishRepository
     * as a type, though each gets its own instance.
     */
    @Provides
    internal fun provideDishLocalDataSource(dishDao: DishDao): DishStore =
        DishStore(dishDao)

    /**
     * Dishes come from the category and dish stores, and their details come from
     * DishDetailsRemoteDataSource. Because every provider call builds new stores, this repository
     * shares no store instance with the availability repository.
     */
    @Provides
    internal fun provideDishRepository(
        categoryLocalDataSource: DishCategoryStore,
        dishLocalDataSource: DishStore,
        dishDetailsRemoteDataSource: DishDetailsRemoteDataSource
    ): DishRepository2 {
        return DishRepository(categoryLocalDataSource, dishLocalDataSource, dishDetailsRemoteDataSource)
    }

    /**
     * Coupon availability is checked against both the coupon repository and dish availability.
     */
    @Provides
    fun provideDishAvailabilityForCouponUseCase(
        couponRepository: CouponRepository,
        dishAvailabilityRepository: DishAvailabilityRepository2
    ): CheckSelectedCouponAvailabilityUseCase =
        CouponDishAvailabilityChecker(couponRepository, dishAvailabilityRepository)

    /**
     * LocalDishAvailabilityChecker depends only on the availability repository.
     */
    @Provides
    fun provideDishAvailabilityUseCase(
        dishAvailabilityRepository: DishAvailabilityRepository2
    ): CheckSelectedDishAvailabilityUseCase =
        LocalDishAvailabilityChecker(dishAvailabilityRepository)

    /**
     * The generator takes the application context, which is not tied to any activity.
     */
    @Provides
    fun provideDataPreloadGenerator(@ApplicationContext context: Context): DataPreloadGenerator =
        DataPreloadGenerator(context)

    /**
     * This resolver combines the cart address interactor, the location interactor and the
     * location-permission check. Its output is an input to the delivery updater below.
     */
    @Provides
    fun provideLocationForDishAvailabilityUpdateUseCase(
        deliveryAddressInteractor: CartAddressesInteractor,
        locationInteractor: LocationInteractor,
        hasLocationPermissionUseCase: HasLocationPermissionUseCase
    ): GetLocationForDishAvailabilityUpdateUseCase =
        DeliveryCoordinatesResolver(
            deliveryAddressInteractor,
            locationInteractor,
            hasLocationPermissionUseCase
        )

    /**
     * This request is consumed twice: both DishAvailabilityFetcher and
     * RestaurantDishAvailabilityFetcher take it, each receiving its own instance.
     */
    @Provides
    fun provideRequestDefaultRestaurantDishAvailabilityUseCase(
        dishAvailabilityRepository: DishAvailabilityRepository2
    ): RequestDefaultRestaurantDishAvailabilityUseCase =
        RemoteDefaultDishAvailability(dishAvailabilityRepository)

    /**
     * The delivery updater needs a location from the resolver above and the use case that updates
     * delivery restaurant data.
     */
    @Provides
    fun provideRequestDeliveryDishAvailabilityUseCase(
        dishAvailabilityRepository: DishAvailabilityRepository2,
        getLocationForDishAvailabilityUpdateUseCase: GetLocationForDishAvailabilityUpdateUseCase,
        updateDeliveryRestaurantDataUseCase: UpdateDeliveryRestaurantDataUseCase
    ): RequestDeliveryDishAvailabilityUseCase =
        DeliveryDishAvailabilityUpdater(
            dishAvailabilityRepository,
            getLocationForDishAvailabilityUpdateUseCase,
            updateDeliveryRestaurantDataUseCase
        )

    /**
     * Despite the method name, this binds DishAvailabilityUseCase. DishAvailabilityFetcher gets
     * the three order-type and restaurant checks, the delivery, restaurant and default request use
     * cases, the repository and the request-info use case. Rebinding any of those types changes
     * its inputs.
     */
    @Provides
    fun provideUpdateDishAvailabilityUseCase(
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
        isOrderTypeFromLastOrderOrDeeplinkSelectedUseCase: IsOrderTypeFromLastOrderOrDeeplinkSelectedUseCase,
        requestDeliveryDishAvailabilityUseCase: RequestDeliveryDishAvailabilityUseCase,
        requestRestaurantDishAvailabilityUseCase: RequestRestaurantDishAvailabilityUseCase,
        requestDefaultRestaurantDishAvailabilityUseCase: RequestDefaultRestaurantDishAvailabilityUseCase,
        dishAvailabilityRepository: DishAvailabilityRepository2,
        getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2
    ): DishAvailabilityUseCase =
        DishAvailabilityFetcher(
            isDeliveryOrderTypeSelectedUseCase,
            isRestaurantSelectedUseCase,
            isOrderTypeFromLastOrderOrDeeplinkSelectedUseCase,
            requestDeliveryDishAvailabilityUseCase,
            requestRestaurantDishAvailabilityUseCase,
            requestDefaultRestaurantDishAvailabilityUseCase,
            dishAvailabilityRepository,
            getDishesRequestInfoUseCase
        )

    /**
     * The restaurant fetcher gets the current-restaurant use case and the default-restaurant
     * request alongside the repository.
     */
    @Provides
    fun provideRequestRestaurantDishAvailabilityUseCase(
        dishAvailabilityRepository: DishAvailabilityRepository2,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        requestDefaultRestaurantDishAvailability: RequestDefaultRestaurantDishAvailabilityUseCase
    ): RequestRestaurantDishAvailabilityUseCase =
        RestaurantDishAvailabilityFetcher(
            dishAvailabilityRepository,
            getCurrentRestaurantUseCase,
            requestDefaultRestaurantDishAvailability
        )
}
