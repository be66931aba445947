/*
 * Supplies SingletonComponent bindings for session and startup observers, the settings-preferences
 * stack and several interface-to-implementation bindings. Settings come from three private
 * SharedPreferences files. They pass through AppSettingsPrefs into SessionRepositoryImpl, which
 * then backs SessionInteractor, the device-id provider and both background-flag use cases.
 * AppSessionObserver takes twenty-two collaborators, among them the RequestTrisigmaFeatures use
 * case built in TrisigmaModule. RestaurantSessionObserver is contributed to a multibound set of
 * AppLifecycleInteractor. No provider here carries a scope annotation, so Dagger calls each method
 * again for every injection point, and shared state lives only in what the dependencies share,
 * such as the named preference files.
 */
package app.di2

import android.content.Context
import app.analytics.RemoteConfigStore
import app.callbacks2.ItemsProvider
import app.cart.storage.CartService
import app.data.settings.AppSettingsStoreImpl
import app.data.settings.UserSettingsStoreImpl
import repository.SessionRepository
import favorites.ClearFavoriteDishesCacheUseCase
import background.IsAppInBackgroundNowUseCase
import usecase.IsNetworkConnectedUseCase
import auth.IsUserAuthorizedUseCase
import usecase.LoadFullUserInfoUseCase
import usecase.LoadSbpBanksUseCase
import usecase.LoadServiceKeyUseCase
import usecase.ObserveAppVisibilityChangesUseCase
import push.SendPushPermissionChangedEventUseCase
import background.SetAppInBackgroundNowUseCase
import app.location.usecase.SetLocationServicePowerModeUseCase
import orders.GetOrdersAndSetCardsLastPayedDateUseCase2
import restaurant.UpdateCurrentRestaurantUseCase
import app.feature.interactor.AbTestingInteractor
import app.feature.interactor.DeviceIdInteractor
import app.analytics.AppSettingsStringProvider
import app.feature.interactor.LaunchSessionInteractor
import app.feature.interactor.PushInteractor
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import app.lifecycle2.RecommendationSessionTracker
import app.marathon.domain.CompletableSupplier
import network.AppNetworkManager
import app.resources.AndroidResourceProvider
import app.resources.StringResources
import app.rx.CompletableProvider
import app.rx.actions.CompletableTask
import app.session.RestaurantSessionObserver
import app.session2.AppSessionObserver
import app.alrino.AlriNoInteractor
import app.alrino.AlriNoSchedulerImpl
import app.bridge.NetworkAvailabilityAdapter
import app.navigation.ActivityProvider
import app.navigation.ActiveFragmentProvider
import app.navigation.FragmentFactory
import ru.welnonix.common.ui.view_provider.CurrentActivityProvider
import preferences.PreferencesMigrator
import ru.welnonix.common.analytics.profile_attributes.DalroMexProfileAttributesSender
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttributesInitializer
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.message_controller.AppMessageController
import ru.welnonix.common.message_controller.MessageController
import ru.welnonix.data.prefs.source.AppSettingsPrefs
import ru.welnonix.data.repository.repository_impl.SessionRepositoryImpl
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.use_case.trisigma.RequestTrisigmaFeatures
import ru.welnonix.util.TechWorkEventHub
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @IntoSet
    fun provideAppLifecycleInteractor(
        updateCurrentRestaurantUseCase: UpdateCurrentRestaurantUseCase,
        clearFavoriteDishesCacheUseCase: ClearFavoriteDishesCacheUseCase,
        clearMarathonParticipationInfoUseCase: CompletableSupplier,
        observeAppVisibilityChangesUseCase: ObserveAppVisibilityChangesUseCase,
        setLocationServicePowerModeUseCase: SetLocationServicePowerModeUseCase
    ): AppLifecycleInteractor {
        return RestaurantSessionObserver(
            updateCurrentRestaurantUseCase,
            clearFavoriteDishesCacheUseCase,
            clearMarathonParticipationInfoUseCase,
            observeAppVisibilityChangesUseCase,
            setLocationServicePowerModeUseCase
        )
    }

    /**
     * Unscoped, so every class that injects AppSessionObserver gets a freshly built one holding
     * its own references to these collaborators.
     */
    @Provides
    fun provideAppInitializer(
        abTestingInteractor: AbTestingInteractor,
        configurationInteractor: RemoteConfigStore,
        cartRepository: CartService,
        alriNoInteractor: AlriNoInteractor,
        techWorkEventHub: TechWorkEventHub,
        appNetworkManager: AppNetworkManager,
        dalroMexProfileAttributesSender: DalroMexProfileAttributesSender,
        analyticsProfileAttributesInitializer: AnalyticsProfileAttributesInitializer,
        permissionManager: PermissionManager,
        sendPushPermissionChangedEventUseCase: SendPushPermissionChangedEventUseCase,
        loadSbpBanksUseCase: LoadSbpBanksUseCase,
        isNetworkConnectedUseCase: IsNetworkConnectedUseCase,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        refreshTokenUseCase: CompletableTask,
        pushInitializer: notification.MindboxPushInitializer,
        pushInteractor: PushInteractor,
        loadFullUserInfoUseCase: LoadFullUserInfoUseCase,
        getOrdersAndSetCardsLastPayedDateUseCase: GetOrdersAndSetCardsLastPayedDateUseCase2,
        loadServiceKeyUseCase: LoadServiceKeyUseCase,
        syncUserAddressesUseCase: CompletableProvider,
        launchSessionInteractor: LaunchSessionInteractor,
        requestTrisigmaFeaturesUseCase: RequestTrisigmaFeatures
    ): AppSessionObserver {
        // Arguments are positional and do not follow the parameter order: the two
        // profile-attribute senders come after syncUserAddressesUseCase, just before
        // launchSessionInteractor, so any change to AppSessionObserver's constructor has to be
        // matched against this call list rather than the parameter list.
        return AppSessionObserver(
            abTestingInteractor,
            configurationInteractor,
            cartRepository,
            alriNoInteractor,
            techWorkEventHub,
            appNetworkManager,
            permissionManager,
            sendPushPermissionChangedEventUseCase,
            loadSbpBanksUseCase,
            isNetworkConnectedUseCase,
            isUserAuthorizedUseCase,
            refreshTokenUseCase,
            pushInitializer,
            pushInteractor,
            loadFullUserInfoUseCase,
            getOrdersAndSetCardsLastPayedDateUseCase,
            loadServiceKeyUseCase,
            syncUserAddressesUseCase,
            dalroMexProfileAttributesSender,
            analyticsProfileAttributesInitializer,
            launchSessionInteractor,
            requestTrisigmaFeaturesUseCase
        )
    }

    /**
     * Each injection gets a new SessionRepositoryImpl; the instances still see the same stored
     * values because they read through AppSettingsPrefs, whose preference files are looked up by
     * name.
     */
    @Provides
    fun provideAppPrefsRepository(
        appSettingsLocalDataSource: AppSettingsPrefs
    ): SessionRepository {
        return SessionRepositoryImpl(appSettingsLocalDataSource)
    }

    @Provides
    fun provideAppSettingsLocalDataSource(
        @ApplicationContext context: Context,
        prefsUtils: PreferencesMigrator
    ): AppSettingsPrefs {
        // Within a process, getSharedPreferences returns the same instance for a given name, and
        // MODE_PRIVATE keeps the file to this app; changing any of these three names would open a
        // different, empty file and leave previously saved values unread.
        val appSettingsPreferences = context.getSharedPreferences("bk_APP_SETTINGS", Context.MODE_PRIVATE)
        val configurationPreferences = context.getSharedPreferences("bk_CONFIG", Context.MODE_PRIVATE)
        val alriNoPreferences = context.getSharedPreferences("bk_TECH_WORKS_PREFS", Context.MODE_PRIVATE)

        // The three preference objects and the PreferencesMigrator are passed positionally, so
        // their order must match AppSettingsPrefs's constructor.
        return AppSettingsPrefs(
            appSettingsPreferences,
            configurationPreferences,
            alriNoPreferences,
            prefsUtils
        )
    }

    /**
     * SessionInteractor wraps the repository; the DeviceIdInteractor binding below and both
     * TrisigmaModule use cases take it as their settings source.
     */
    @Provides
    fun provideAppSettingsInteractor(
        appPrefsRepository: SessionRepository
    ): SessionInteractor {
        return SessionInteractor(appPrefsRepository)
    }

    @Provides
    fun provideDeviceIdInteractor(
        appSettingsInteractor: SessionInteractor
    ): DeviceIdInteractor = AppSettingsStringProvider(appSettingsInteractor)

    /**
     * IsAppInBackgroundNowUseCase is served by AppSettingsStoreImpl and
     * SetAppInBackgroundNowUseCase by UserSettingsStoreImpl; each gets its own
     * SessionRepositoryImpl built over the same preference files.
     */
    @Provides
    fun provideAppSettingsStore(
        repository: SessionRepository
    ): IsAppInBackgroundNowUseCase = AppSettingsStoreImpl(repository)

    @Provides
    fun provideUserSettingsStore(
        repository: SessionRepository
    ): SetAppInBackgroundNowUseCase = UserSettingsStoreImpl(repository)

    @Provides
    fun provideResourceManager(@ApplicationContext context: Context): StringResources {
        return AndroidResourceProvider(context)
    }

    /**
     * Unscoped: each injection creates a separate RecommendationSessionTracker over the
     * launch-session interactor, the recommendation events interactor and the cart items provider.
     */
    @Provides
    fun provideRecommendationEventsHandler(
        launchSessionInteractor: LaunchSessionInteractor,
        recommendationEventsInteractor: RecommendationEventsInteractor,
        getCartItemsUseCase: ItemsProvider
    ): RecommendationSessionTracker = RecommendationSessionTracker(
        launchSessionInteractor,
        recommendationEventsInteractor,
        getCartItemsUseCase
    )

    /**
     * The current activity is what ActivityLifecycleTracker last reported as started.
     */
    @Provides
    fun provideActivityProvider(impl: CurrentActivityProvider): ActivityProvider = impl

    /**
     * Taking the implementation as a parameter lets Dagger build AlriNoSchedulerImpl through its
     * own binding and hand it out as AlriNoInteractor, the type AppSessionObserver consumes.
     */
    @Provides
    fun provideAlriNoInteractor(impl: AlriNoSchedulerImpl): AlriNoInteractor = impl

    /**
     * Unlike the pass-through bindings around it, this wraps AppNetworkManager in an adapter, so
     * callers see only the IsNetworkConnectedUseCase interface.
     */
    @Provides
    fun provideIsNetworkConnectedUseCase(networkManager: AppNetworkManager): IsNetworkConnectedUseCase =
        NetworkAvailabilityAdapter(networkManager)

    /**
     * ErrorHandler, MessageController and FragmentFactory follow the pass-through pattern: each
     * interface resolves to whatever instance Dagger supplies for the implementation class,
     * including that class's own scope if it has one.
     */
    @Provides
    fun provideErrorHandler(impl: AppErrorHandler): ErrorHandler = impl

    @Provides
    fun provideMessageController(impl: AppMessageController): MessageController = impl

    @Provides
    fun provideFragmentFactory(impl: ActiveFragmentProvider): FragmentFactory = impl

    /**
     * The presenters, interceptors and models that ask for a plain Context get the application's.
     */
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context
}
