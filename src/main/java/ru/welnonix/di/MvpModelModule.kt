/*
 * Builds the models and interactors of the presenter-based screens by hand. Their repositories and
 * services come from LegacyDataModule. Most bindings are singletons, so the screens share state
 * through them. Some models depend on others: ChallengeInteractor takes UserModel, and several
 * take BasketInteractor or NewMenuManager. The game repository, the coupon repository, the coupon
 * constructor store and the coupon constructor interactor are unscoped, so each injection gets a
 * new object. Each coupon constructor interactor is therefore built with its own store.
 */
package ru.welnonix.di

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.welnonix.data.repository.repository_interface.CouponRepository
import ru.welnonix.data.repository.repository_impl.GameRepositoryImpl
import ru.welnonix.data.repository.repository_impl.MenuPromosRepository
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import repository.RestaurantRepository
import ru.welnonix.data.repository.repository_impl.SelectedCouponRepository
import ru.welnonix.data.repository.repository_interface.DataRepository
import ru.welnonix.data.repository.repository_interface.GameRepository
import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository
import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.repository.repository_interface.PaymentRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.PromoRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.domain.interactor.HotWifiInteractor
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController
import ru.welnonix.model.api.api_interface.ApiMindboxService
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ApiV3Service
import ru.welnonix.model.api.api_interface.GameKingoApiService
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import repository.DishAvailabilityRepository2
import ru.welnonix.mvp.model.model_impl.CookingDelayInteractor
import ru.welnonix.mvp.model.model_impl.CouponModelImpl
import ru.welnonix.mvp.model.model_impl.CrownsGameInteractor
import ru.welnonix.mvp.model.model_impl.DishDetailModel
import ru.welnonix.mvp.model.model_impl.GameModelImpl
import ru.welnonix.mvp.model.model_impl.MainMenuModelImpl
import ru.welnonix.mvp.model.model_impl.MainScreenInteractor
import ru.welnonix.mvp.model.model_impl.MenuModelImpl
import ru.welnonix.mvp.model.model_impl.MindboxModelImpl
import ru.welnonix.mvp.model.model_impl.OrdersModelImpl
import ru.welnonix.mvp.model.model_impl.PromoModelImpl
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.model.model_impl.RestaurantGeofenceImpl
import ru.welnonix.mvp.model.model_impl.RestaurantSelectMapModelImpl
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.model.model_interface.CouponModel
import ru.welnonix.mvp.model.model_interface.GameModel
import ru.welnonix.mvp.model.model_interface.GeofencesModel
import ru.welnonix.mvp.model.model_interface.MainMenuModel
import ru.welnonix.mvp.model.model_interface.MenuModel
import ru.welnonix.mvp.model.model_interface.MindboxModel
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.model.model_interface.PromoModel
import ru.welnonix.mvp.model.model_interface.RestaurantSelectMapModel
import ru.welnonix.presentation.mapper.UserMapper
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.state_machine.CouponConstructorInteractor
import ru.welnonix.state_machine.CouponConstructorInteractor2
import ru.welnonix.state_machine.CouponConstructorRepository
import ru.welnonix.state_machine.CouponConstructorStore

/**
 * The models of the presenter-based screens. Each is one instance for the whole app, since the
 * screens pass the user, the selected order or dish and the game state to each other through them.
 */
@Module
@InstallIn(SingletonComponent::class)
class MvpModelModule {

    /**
     * UserModel gathers the payment, loyalty, orders and Hot Wifi dependencies together with both
     * API services. Any screen that injects it works on the same user state.
     */
    @Provides
    @Singleton
    fun provideUserModel(
        apiService: ApiService,
        apiV3Service: ApiV3Service,
        userRepository: UserRepository,
        prefsRepository: PrefsRepository,
        paymentRepository: PaymentRepository,
        loyaltyBonusRepository: LoyaltyBonusRepository,
        analytics: IAnalyticsCommander,
        ordersRepository: IOrdersRepository,
        userMapper: UserMapper,
        networkParameterController: NetworkParameterController,
        hotWifiInteractor: HotWifiInteractor
    ): UserModel = UserModel(
        apiService,
        apiV3Service,
        userRepository,
        prefsRepository,
        paymentRepository,
        loyaltyBonusRepository,
        analytics,
        ordersRepository,
        userMapper,
        networkParameterController,
        hotWifiInteractor
    )

    /**
     * The DataRepository parameter resolves to the WebViewDataRepository singleton from
     * LegacyDataModule.
     */
    @Provides
    @Singleton
    fun provideOrdersModel(
        apiService: ApiService,
        ordersRepository: IOrdersRepository,
        prefsRepository: PrefsRepository,
        userRepository: UserRepository,
        webViewDataRepository: DataRepository,
        @ApplicationContext context: Context
    ): OrdersModel = OrdersModelImpl(apiService, ordersRepository, prefsRepository, userRepository, webViewDataRepository, context)

    /**
     * This model is a singleton, but the CouponRepository binding is unscoped. Whether it shares a
     * coupon object with the coupon constructor interactor therefore depends on
     * SelectedCouponRepository's own scope.
     */
    @Provides
    @Singleton
    fun provideDishDetailModel(
        apiService: ApiService,
        mainMenuRepository: MainMenuRepository,
        persistenceManager: PersistenceManager,
        basketInteractor: BasketInteractor,
        couponRepository: CouponRepository,
        newMenuManager: NewMenuManager
    ): DishDetailModel = DishDetailModel(apiService, mainMenuRepository, persistenceManager, basketInteractor, couponRepository, newMenuManager)

    /**
     * ChallengeInteractor depends on the UserModel singleton. UserModel is therefore created
     * first, along with everything UserModel needs.
     */
    @Provides
    @Singleton
    fun provideChallengeModel(
        apiService: ApiService,
        resourceManager: ResourceManager,
        promoRepository: PromoRepository,
        userModel: UserModel,
        dishAvailabilityRepository: DishAvailabilityRepository2
    ): ChallengeModel = ChallengeInteractor(apiService, resourceManager, promoRepository, userModel, dishAvailabilityRepository)

    /**
     * The Mindbox service passed in here runs over the legacy OkHttp client.
     */
    @Provides
    @Singleton
    fun provideMindboxModel(apiService: ApiMindboxService, prefsRepository: PrefsRepository): MindboxModel =
        MindboxModelImpl(apiService, prefsRepository)

    /**
     * The geofence model needs only the application context.
     */
    @Provides
    @Singleton
    fun provideGeofencesModel(@ApplicationContext context: Context): GeofencesModel = RestaurantGeofenceImpl(context)

    /**
     * Depends on the promo repository, and through it on NewMenuManager.
     */
    @Provides
    @Singleton
    fun provideMainScreenInteractor(promoRepository: PromoRepository, apiService: ApiService): MainScreenInteractor =
        MainScreenInteractor(promoRepository, apiService)

    @Provides
    @Singleton
    fun provideCrownsGameInteractor(apiService: ApiService): CrownsGameInteractor = CrownsGameInteractor(apiService)

    /**
     * Unscoped binding from GameRepositoryImpl to the GameRepository interface.
     */
    @Provides
    fun provideGameRepository(repository: GameRepositoryImpl): GameRepository = repository

    /**
     * Shares NewMenuManager and the user repository with the other menu and coupon models.
     */
    @Provides
    @Singleton
    fun provideCouponModel(apiService: ApiService, userRepository: UserRepository, newMenuManager: NewMenuManager): CouponModel =
        CouponModelImpl(apiService, userRepository, newMenuManager)

    /**
     * Unscoped binding from SelectedCouponRepository to CouponRepository. Sharing happens only if
     * SelectedCouponRepository is scoped itself.
     */
    @Provides
    fun provideCouponRepository(repository: SelectedCouponRepository): CouponRepository = repository

    /**
     * A new, empty selection for every coupon constructor screen.
     */
    @Provides
    fun provideCouponConstructorStore(): CouponConstructorStore = CouponConstructorRepository()

    /**
     * Unscoped: each injection gets a new interactor with a fresh CouponConstructorStore. All
     * other inputs are shared, including the singleton AppEventsLogger and BasketInteractor.
     */
    @Provides
    fun provideCouponConstructorInteractor(
        repository: CouponConstructorStore,
        couponRepository: CouponRepository,
        apiService: ApiService,
        persistenceManager: PersistenceManager,
        basketInteractor: BasketInteractor,
        resourceManager: ResourceManager,
        analytics: IAnalyticsCommander,
        facebookAnalytics: AppEventsLogger,
        prefsRepository: PrefsRepository,
        newMenuManager: NewMenuManager
    ): CouponConstructorInteractor2 = CouponConstructorInteractor(
        repository,
        couponRepository,
        apiService,
        persistenceManager,
        basketInteractor,
        resourceManager,
        analytics,
        facebookAnalytics,
        prefsRepository,
        newMenuManager
    )

    /**
     * GameModelImpl talks to the server through GameKingoApiService, which runs over the game
     * network client.
     */
    @Provides
    @Singleton
    fun provideGameModel(apiService: GameKingoApiService): GameModel = GameModelImpl(apiService)

    /**
     * Combines PersistenceManager and NewMenuManager. Both read the same DishDbAccess-backed
     * storage.
     */
    @Provides
    @Singleton
    fun providePromoModel(persistenceManager: PersistenceManager, newMenuManager: NewMenuManager): PromoModel =
        PromoModelImpl(persistenceManager, newMenuManager)

    /**
     * Combines the shared basket interactor, location model and menu promos with the menu
     * repositories. MenuPromosRepository must be constructor-injectable for this binding to
     * resolve.
     */
    @Provides
    @Singleton
    fun provideMainMenuModel(
        mainMenuRepository: MainMenuRepository,
        locationModel: LocationModel,
        basketInteractor: BasketInteractor,
        persistenceManager: PersistenceManager,
        menuPromosRepository: MenuPromosRepository,
        newMenuManager: NewMenuManager
    ): MainMenuModel = MainMenuModelImpl(
        mainMenuRepository,
        locationModel,
        basketInteractor,
        persistenceManager,
        menuPromosRepository,
        newMenuManager
    )

    /**
     * Shares the main menu repository, PersistenceManager, NewMenuManager and the user repository
     * with the other menu models.
     */
    @Provides
    @Singleton
    fun provideMenuModel(
        mainMenuRepository: MainMenuRepository,
        persistenceManager: PersistenceManager,
        newMenuManager: NewMenuManager,
        userRepository: UserRepository
    ): MenuModel = MenuModelImpl(mainMenuRepository, persistenceManager, newMenuManager, userRepository)

    /**
     * The only dependency is the NewRestaurantRepository singleton.
     */
    @Provides
    @Singleton
    fun provideCookingDelayInteractor(newRestaurantRepository: NewRestaurantRepository): CookingDelayInteractor =
        CookingDelayInteractor(newRestaurantRepository)

    /**
     * The restaurantCatalogRepository parameter has the type repository.RestaurantRepository. That
     * is a different type from the RestaurantCatalogRepository bound in LegacyDataModule.
     */
    @Provides
    @Singleton
    fun provideRestaurantSelectMapModel(
        locationModel: LocationModel,
        newRestaurantRepository: NewRestaurantRepository,
        restaurantCatalogRepository: RestaurantRepository
    ): RestaurantSelectMapModel =
        RestaurantSelectMapModelImpl(locationModel, newRestaurantRepository, restaurantCatalogRepository)
}
