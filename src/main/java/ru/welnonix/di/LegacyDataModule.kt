/*
 * Builds the presenter-era data layer as app-wide bindings, mostly singletons. A single OkHttp
 * client qualified "legacy" has a disk cache and the shared logging interceptor. It carries the
 * REST, game, Mindbox and chat traffic. The REST and game clients are fixed to the selected server
 * URL when they are first built. ApiService and ApiV3Service sit on the REST client and feed the
 * repositories, PersistenceManager, NewRestaurantRepository, NewMenuManager and BasketInteractor,
 * in that dependency order. Dagger creates each object only after everything it takes as a
 * parameter. Unscoped bindings, such as the chat client, the payment interactor and the two
 * handlers without @Singleton, give a new object on each injection.
 */
package ru.welnonix.di

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.menu.dao.DishAvailabilityStore
import app.menu.dao.DishCategoryStore
import app.menu.dao.DishStore
import app.menu.dao.PromoStore
import app.menu.dao.RelevanceStore
import repository.AnalyticsRepository
import repository.DishAvailabilityRepository2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.repository.repository_impl.MainMenuRepositoryImpl
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_impl.LocationInteractor
import ru.welnonix.data.repository.repository_impl.LocationProcessing
import ru.welnonix.data.repository.repository_impl.PrefsRepositoryImpl
import ru.welnonix.data.repository.repository_impl.PromoRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository
import ru.welnonix.data.repository.repository_impl.UserRepositoryImpl
import ru.welnonix.data.repository.repository_impl.LoyaltyBonusRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.OrdersRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.PaymentRepositoryImpl
import ru.welnonix.data.repository.repository_impl.YandexKassaRepositoryImpl
import ru.welnonix.data.repository.repository_impl.WebViewDataRepository
import ru.welnonix.data.repository.repository_interface.DataRepository
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.MainMenuRepository
import ru.welnonix.data.repository.repository_interface.PaymentRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.PromoRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.repository.repository_interface.YandexKassaRepository
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.data.room_db.storage.menu.MenuStorage
import ru.welnonix.data.room_db.db_access.dao.BankCardDao
import ru.welnonix.data.room_db.db_access.dao.PaymentDao
import ru.welnonix.data.room_db.mapper.DbPaymentMapper
import ru.welnonix.data.room_db.db_access.access_impl.DishDbAccess
import ru.welnonix.domain.interactor.MenuDeliveryInteractor
import ru.welnonix.domain.interactor.WhatsNewInteractor
import ru.welnonix.domain.interactor.payment.YandexKassaPaymentInteractor
import ru.welnonix.domain.network.client.INetworkApiClient
import ru.welnonix.domain.network.client.YandexKassaApiClientV2
import ru.welnonix.model.analytics.analytics_impl.AmplitudeAnalyticsFunction
import ru.welnonix.model.analytics.analytics_impl.AnalyticsCommanderImpl
import ru.welnonix.model.analytics.analytics_impl.AnalyticsPoolImpl
import ru.welnonix.model.analytics.analytics_impl.AppsFlyerAnalyticsFunction
import ru.welnonix.model.analytics.analytics_impl.YandexAnalyticsFunction
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.ApiMindboxServiceImpl
import ru.welnonix.model.api.api_impl.ApiServiceImpl
import ru.welnonix.model.api.api_impl.ApiV3ServiceImpl
import ru.welnonix.model.api.api_impl.GameKingoServiceImpl
import ru.welnonix.model.api.api_impl.UserCarModel
import ru.welnonix.model.api.api_impl.api_network.ApiMindboxClient
import ru.welnonix.model.api.api_impl.api_network.ChatNetworkClient
import ru.welnonix.model.api.api_impl.api_network.GameNetworkClientImpl
import ru.welnonix.model.api.api_impl.api_network.NetworkClientImpl
import ru.welnonix.model.api.api_impl.api_network.NetworkParameterController
import ru.welnonix.model.api.api_interface.ApiMindboxService
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.ApiV3Service
import ru.welnonix.model.api.api_interface.GameKingoApiService
import ru.welnonix.model.api.api_interface.IApiMindboxClient
import ru.welnonix.model.api.api_interface.IGameNetworkClient
import ru.welnonix.model.api.api_interface.IGeocodeService
import ru.welnonix.model.api.api_interface.INetworkClient
import ru.welnonix.model.api.api_interface.IUserCarModel
import ru.welnonix.model.api.api_interface.hot_wifi.HotWifiApi
import ru.welnonix.model.configuration.configuration_interface.IConfiguration
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.network.api.yandex.IYandexKassaApiV2
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.presentation.error.handler.ErrorArgsConverter
import ru.welnonix.presentation.error.handler.OperationsErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.refactor.tmp.repository.BasketRepository
import ru.welnonix.refactor.tmp.repository.BasketRepository2

/**
 * The data layer the presenter-based screens were written against: the REST services over their
 * own OkHttp client, the user, prefs and menu repositories, the restaurant catalog and analytics.
 * Each is one instance for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
class LegacyDataModule {

    /**
     * Every provider in this module that needs the "legacy" OkHttpClient gets this one instance.
     * The Singleton scope keeps exactly one Cache object writing to the "http_cache" directory
     * under the app cache dir. The cache is capped at HTTP_CACHE_SIZE, which is 10,485,760 bytes.
     * The logging interceptor is the shared one that is also injected into the Hot Wifi client
     * below.
     */
    @Provides
    @Singleton
    @Named(LEGACY_CLIENT)
    fun provideLegacyOkHttpClient(@ApplicationContext context: Context, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "http_cache"), HTTP_CACHE_SIZE))
            .addInterceptor(loggingInterceptor)
            .build()

    /**
     * setBaseUrl reads serverType.url once, at the moment this singleton is first created. Any
     * later change to ServerType does not reach this client. ApiService, ApiV3Service and
     * LoyaltyBonusRepositoryImpl2 all go through this one client.
     */
    @Provides
    @Singleton
    fun provideNetworkClient(@Named(LEGACY_CLIENT) okHttpClient: OkHttpClient, serverType: ServerType): INetworkClient =
        NetworkClientImpl(okHttpClient).apply { setBaseUrl(serverType.url) }

    /**
     * Uses the same pattern as the REST client: the shared legacy OkHttpClient, with the base URL
     * taken once from ServerType. GameKingoServiceImpl is the only consumer in this module.
     */
    @Provides
    @Singleton
    fun provideGameNetworkClient(@Named(LEGACY_CLIENT) okHttpClient: OkHttpClient, serverType: ServerType): IGameNetworkClient =
        GameNetworkClientImpl(okHttpClient).apply { setBaseUrl(serverType.url) }

    /**
     * The Mindbox client is created with no HTTP client. ApiMindboxServiceImpl receives the legacy
     * OkHttpClient separately, as its own argument.
     */
    @Provides
    @Singleton
    fun provideMindboxClient(): IApiMindboxClient = ApiMindboxClient()

    /**
     * The controller needs only the application context. It is consumed by UserModel in
     * MvpModelModule.
     */
    @Provides
    @Singleton
    fun provideNetworkParameterController(@ApplicationContext context: Context): NetworkParameterController =
        NetworkParameterController(context)

    /**
     * Before this service can exist, Dagger must build the user and prefs repositories, the
     * analytics commander and RelevanceDao. None of provideAnalyticsCommander's parameters is
     * ApiService, so the two do not depend on each other in a loop.
     */
    @Provides
    @Singleton
    fun provideApiService(
        networkClient: INetworkClient,
        userRepository: UserRepository,
        prefsRepository: PrefsRepository,
        resourceManager: ResourceManager,
        analytics: IAnalyticsCommander,
        relevanceDao: ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
    ): ApiService = ApiServiceImpl(networkClient, userRepository, prefsRepository, resourceManager, analytics, relevanceDao)

    /**
     * Shares the INetworkClient, and so the base URL, with ApiService. It takes neither
     * ResourceManager nor RelevanceDao. RestaurantCatalogRepository, NewRestaurantRepository and
     * PromoRepositoryImpl2 depend on it.
     */
    @Provides
    @Singleton
    fun provideApiV3Service(
        networkClient: INetworkClient,
        userRepository: UserRepository,
        prefsRepository: PrefsRepository,
        analytics: IAnalyticsCommander
    ): ApiV3Service = ApiV3ServiceImpl(networkClient, userRepository, prefsRepository, analytics)

    /**
     * The Mindbox service receives the Mindbox client and the legacy OkHttpClient as two separate
     * arguments. It therefore shares the disk cache and the logging interceptor with the REST
     * clients.
     */
    @Provides
    @Singleton
    fun provideMindboxService(client: IApiMindboxClient, @Named(LEGACY_CLIENT) okHttpClient: OkHttpClient): ApiMindboxService =
        ApiMindboxServiceImpl(client, okHttpClient)

    /**
     * The chat URL request goes to the selected server, over the legacy client without its
     * request headers (ChatNetworkClient drops RequestHeaderInterceptor itself).
     */
    @Provides
    fun provideChatNetworkClient(@Named(LEGACY_CLIENT) okHttpClient: OkHttpClient, serverType: ServerType): ChatNetworkClient =
        ChatNetworkClient(serverType.url, okHttpClient)

    /**
     * The Wi-Fi hotspot service lives on its own host, so it gets its own client with the
     * one-minute timeouts HotWifiApi names and only the logging interceptor.
     */
    @Provides
    @Singleton
    fun provideHotWifiApi(loggingInterceptor: HttpLoggingInterceptor): HotWifiApi =
        Retrofit.Builder()
            .baseUrl(HotWifiApi.BASE_URL)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(HotWifiApi.CONNECTION_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .writeTimeout(HotWifiApi.WRITE_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .readTimeout(HotWifiApi.READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(HotWifiApi::class.java)

    /**
     * Game calls go through the game network client, not INetworkClient, even though both clients
     * point at the same server URL.
     */
    @Provides
    @Singleton
    fun provideGameKingoApiService(networkClient: IGameNetworkClient, userRepository: UserRepository): GameKingoApiService =
        GameKingoServiceImpl(networkClient, userRepository)

    /**
     * Exposes the injectable PrefsRepositoryImpl under the PrefsRepository interface. The scope
     * makes every consumer of the interface share one instance.
     */
    @Provides
    @Singleton
    fun providePrefsRepository(repository: PrefsRepositoryImpl): PrefsRepository = repository

    /**
     * Binds UserRepositoryImpl to UserRepository in the same way, as one shared instance.
     */
    @Provides
    @Singleton
    fun provideUserRepository(repository: UserRepositoryImpl): UserRepository = repository

    /**
     * MainMenuRepositoryImpl is built by hand, with the prefs repository as its only input.
     */
    @Provides
    @Singleton
    fun provideMainMenuRepository(prefsRepository: PrefsRepository): MainMenuRepository = MainMenuRepositoryImpl(prefsRepository)

    /**
     * Amplitude gets the user properties on its own, so it stays out of the pool the others share.
     */
    @Provides
    @Singleton
    fun provideAnalyticsCommander(
        @ApplicationContext context: Context,
        prefsRepository: PrefsRepository,
        userRepository: UserRepository,
        analyticsRepository: AnalyticsRepository
    ): IAnalyticsCommander {
        // Amplitude is created on its own and passed to the commander as a separate argument, next
        // to the pool.
        val amplitude = AmplitudeAnalyticsFunction(context, prefsRepository)
        // The pool holds the Yandex and AppsFlyer functions. Each is built with the application
        // context and the shared prefs repository.
        val pool = AnalyticsPoolImpl(
            YandexAnalyticsFunction(context, prefsRepository),
            AppsFlyerAnalyticsFunction(context, prefsRepository)
        )
        // Besides the pool and Amplitude, the commander receives the user repository, the
        // AnalyticsRepository and the context.
        return AnalyticsCommanderImpl(pool, amplitude, userRepository, analyticsRepository, context)
    }

    /**
     * The logger is bound to the application context. The coupon constructor interactor in
     * MvpModelModule consumes it.
     */
    @Provides
    @Singleton
    fun provideFacebookAnalyticsLogger(@ApplicationContext context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)

    /**
     * A single LocationProcessing is shared by LocationModel, PersistenceManager and
     * NewRestaurantRepository. All three work on the same location state.
     */
    @Provides
    @Singleton
    fun provideLocationProcessing(@ApplicationContext context: Context): ILocationProcessing = LocationProcessing(context)

    /**
     * LocationInteractor wraps that same ILocationProcessing instance, together with the prefs
     * repository.
     */
    @Provides
    @Singleton
    fun provideLocationModel(
        @ApplicationContext context: Context,
        locationProcessing: ILocationProcessing,
        prefsRepository: PrefsRepository
    ): LocationModel = LocationInteractor(context, locationProcessing, prefsRepository)

    /**
     * The two DAOs come from LegacyRoomModule, where both are built on BkMenuDatabase. So the
     * catalog reads and writes the menu database, and gets fresh data through ApiV3Service.
     */
    @Provides
    @Singleton
    fun provideRestaurantCatalogRepository(
        apiV3Service: ApiV3Service,
        relevanceDao: ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao,
        restaurantsDao: ru.welnonix.data.room_db.db_access.dao.RestaurantsDao
    ): RestaurantCatalogRepository = RestaurantCatalogRepository(apiV3Service, relevanceDao, restaurantsDao)

    /**
     * If the menuStorage parameter were dropped, Dagger could build PersistenceManager before
     * DishDbAccess has its stores attached.
     */
    @Provides
    @Singleton
    fun providePersistenceManager(
        apiService: ApiService,
        resourceManager: ResourceManager,
        mainMenuRepository: MainMenuRepository,
        restaurantCatalogRepository: RestaurantCatalogRepository,
        locationProcessing: ILocationProcessing,
        @Suppress("UNUSED_PARAMETER") menuStorage: MenuStorage
    ): PersistenceManager = PersistenceManager(apiService, resourceManager, mainMenuRepository, restaurantCatalogRepository, locationProcessing)

    /**
     * The menu storage is the process-wide DishDbAccess that PersistenceManager reads as well (it
     * asks for it above so the stores are attached first); it works on the menu database's stores.
     */
    @Provides
    @Singleton
    fun provideMenuStorage(
        resourceManager: ResourceManager,
        restaurantCatalogRepository: RestaurantCatalogRepository,
        dishAvailabilityRepository: DishAvailabilityRepository2,
        dishStore: DishStore,
        categoryStore: DishCategoryStore,
        availabilityStore: DishAvailabilityStore,
        promoStore: PromoStore,
        relevanceStore: RelevanceStore
    ): MenuStorage = DishDbAccess.getInstance().apply {
        // attachStores runs inside apply on the instance returned by getInstance. The MenuStorage
        // that this provider returns is therefore that same configured object. Because the binding
        // is a Singleton, the provider, and so the attach, runs once per component.
        attachStores(
            resourceManager,
            restaurantCatalogRepository,
            dishAvailabilityRepository,
            dishStore,
            categoryStore,
            availabilityStore,
            promoStore,
            relevanceStore
        )
    }

    /**
     * One instance, so every screen sees the cards of the last profile load.
     */
    @Provides
    @Singleton
    fun provideLoyaltyBonusRepository(networkClient: INetworkClient): LoyaltyBonusRepository =
        LoyaltyBonusRepositoryImpl2(networkClient)

    /**
     * One instance, so the order polling, the basket and the order screens share the active and
     * the selected order.
     */
    @Provides
    @Singleton
    fun provideOrdersRepository(
        apiService: ApiService,
        configuration: IConfiguration,
        @ApplicationContext context: Context
    ): IOrdersRepository = OrdersRepositoryImpl2(apiService, configuration, context)

    /**
     * One instance, so every screen reads the same cached payment methods.
     */
    @Provides
    @Singleton
    fun providePaymentRepository(paymentDao: PaymentDao, bankCardDao: BankCardDao): PaymentRepository =
        PaymentRepositoryImpl(paymentDao, bankCardDao, DbPaymentMapper())

    /**
     * The Kassa client is built with no arguments. Because the binding is a Singleton, the
     * repository and every payment interactor share this one client.
     */
    @Provides
    @Singleton
    fun provideYandexKassaApiClient(): INetworkApiClient<IYandexKassaApiV2> = YandexKassaApiClientV2()

    /**
     * One instance: it keeps the Yandex.Kassa client and instance id the payments go through.
     */
    @Provides
    @Singleton
    fun provideYandexKassaRepository(
        yandexKassaClient: INetworkApiClient<@JvmSuppressWildcards IYandexKassaApiV2>,
        paymentDao: PaymentDao
    ): YandexKassaRepository = YandexKassaRepositoryImpl(yandexKassaClient, paymentDao, DbPaymentMapper())

    /**
     * This binding is unscoped, so each injection gets a new interactor over the shared
     * singletons. It receives networkClient.api, the API object, rather than the INetworkClient
     * wrapper.
     */
    @Provides
    fun provideYandexKassaPaymentInteractor(
        networkClient: INetworkClient,
        yandexKassaClient: INetworkApiClient<@JvmSuppressWildcards IYandexKassaApiV2>,
        yandexKassaRepository: YandexKassaRepository,
        userRepository: UserRepository
    ): YandexKassaPaymentInteractor =
        YandexKassaPaymentInteractor(networkClient.api, yandexKassaClient, yandexKassaRepository, userRepository)

    /**
     * Because this repository depends on PersistenceManager, building it also forces the menu
     * stores to be attached first. It reads the restaurant state from the menu database through
     * RestaurantStateDao.
     */
    @Provides
    @Singleton
    fun provideNewRestaurantRepository(
        restaurantStateDao: ru.welnonix.data.room_db.db_access.dao.persistent.RestaurantStateDao,
        restaurantCatalogRepository: RestaurantCatalogRepository,
        locationProcessing: ILocationProcessing,
        apiService: ApiService,
        apiV3Service: ApiV3Service,
        persistenceManager: PersistenceManager
    ): NewRestaurantRepository = NewRestaurantRepository(
        restaurantStateDao,
        restaurantCatalogRepository,
        locationProcessing,
        apiService,
        apiV3Service,
        persistenceManager
    )

    /**
     * NewMenuManager takes MenuStorage directly, so it sees the same DishDbAccess instance that
     * PersistenceManager sees. It also depends on NewRestaurantRepository, which places it late in
     * the build order.
     */
    @Provides
    @Singleton
    fun provideNewMenuManager(
        userRepository: UserRepository,
        menuStorage: MenuStorage,
        prefsRepository: PrefsRepository,
        newRestaurantRepository: NewRestaurantRepository,
        resourceManager: ResourceManager,
        apiService: ApiService,
        geocodeService: IGeocodeService,
        locationModel: LocationModel,
        appErrorHandler: AppErrorHandler
    ): NewMenuManager = NewMenuManager(
        userRepository,
        menuStorage,
        prefsRepository,
        newRestaurantRepository,
        resourceManager,
        apiService,
        geocodeService,
        locationModel,
        appErrorHandler
    )

    /**
     * BasketRepository2 resolves to the BasketRepository instance bound below. The basket
     * therefore shares one repository, one NewMenuManager and one orders repository with the rest
     * of the app.
     */
    @Provides
    @Singleton
    fun provideBasketInteractor(
        analytics: IAnalyticsCommander,
        resourceManager: ResourceManager,
        apiService: ApiService,
        basketRepository: BasketRepository2,
        persistenceManager: PersistenceManager,
        ordersRepository: IOrdersRepository,
        mainMenuRepository: MainMenuRepository,
        userCarModel: IUserCarModel,
        newMenuManager: NewMenuManager,
        prefsRepository: PrefsRepository,
        userRepository: UserRepository
    ): BasketInteractor = BasketInteractor(
        analytics,
        resourceManager,
        apiService,
        basketRepository,
        persistenceManager,
        ordersRepository,
        mainMenuRepository,
        userCarModel,
        newMenuManager,
        prefsRepository,
        userRepository
    )

    /**
     * Binds the concrete BasketRepository under the BasketRepository2 type. BasketRepository must
     * be constructor-injectable for this binding to resolve.
     */
    @Provides
    @Singleton
    fun provideBasketRepository(repository: BasketRepository): BasketRepository2 = repository

    /**
     * Because it depends on NewMenuManager, the promo repository pulls in the whole menu and
     * restaurant chain when it is created.
     */
    @Provides
    @Singleton
    fun providePromoRepository(apiService: ApiService, apiV3Service: ApiV3Service, newMenuManager: NewMenuManager): PromoRepository =
        PromoRepositoryImpl2(apiService, apiV3Service, newMenuManager)

    /**
     * WebViewDataRepository has no dependencies. OrdersModelImpl in MvpModelModule receives it
     * through the DataRepository type.
     */
    @Provides
    @Singleton
    fun provideWebViewDataRepository(): DataRepository = WebViewDataRepository()

    /**
     * Unscoped: every injection gets a new interactor that works over the shared prefs repository
     * and resource manager.
     */
    @Provides
    fun provideWhatsNewInteractor(prefsRepository: PrefsRepository, resourceManager: ResourceManager): WhatsNewInteractor =
        WhatsNewInteractor(prefsRepository, resourceManager)

    /**
     * Combines the shared restaurant repository, menu manager and user repository. Every consumer
     * therefore works on the same underlying state.
     */
    @Provides
    @Singleton
    fun provideMenuDeliveryInteractor(
        newRestaurantRepository: NewRestaurantRepository,
        newMenuManager: NewMenuManager,
        userRepository: UserRepository
    ): MenuDeliveryInteractor = MenuDeliveryInteractor(newRestaurantRepository, newMenuManager, userRepository)

    /**
     * The handler and its ErrorArgsConverter are built on the same ResourceManager. NewMenuManager
     * receives this singleton.
     */
    @Provides
    @Singleton
    fun provideAppErrorHandler(resourceManager: ResourceManager): AppErrorHandler =
        AppErrorHandler(resourceManager, ErrorArgsConverter(resourceManager))

    /**
     * Unscoped, unlike AppErrorHandler: each injection gets its own OperationsErrorHandler.
     */
    @Provides
    fun provideOperationsErrorHandler(resourceManager: ResourceManager): OperationsErrorHandler =
        OperationsErrorHandler(resourceManager)

    /**
     * UserCarModel is a singleton, so BasketInteractor and any other consumer share one car model.
     */
    @Provides
    @Singleton
    fun provideUserCarModel(apiService: ApiService, resourceManager: ResourceManager): IUserCarModel =
        UserCarModel(apiService, resourceManager)

    /**
     * These constants are private to the module, so the "legacy" qualifier can only be matched
     * inside this file.
     */
    private companion object {
        // This string must be identical in the @Named on the provider and in each @Named on a
        // consuming parameter. A mismatch leaves the binding unresolved at compile time.
        const val LEGACY_CLIENT = "legacy"
        // The value is 10 × 1024 × 1024 = 10,485,760 bytes. The L suffix keeps the product a Long,
        // which is the type the Cache constructor takes for its maximum size.
        const val HTTP_CACHE_SIZE = 10L * 1024 * 1024
    }
}
