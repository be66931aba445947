/*
 * Wires the analytics layer into the app-wide Hilt graph, where each provider builds one class
 * from its injected dependencies and the products feed one another. The AnalyticsLogger from
 * provideAnalytics goes into six other providers here. ApplyDishTastesInMyOrdersUseCase flows into
 * PurchaseLogger. AnalyticsEventsRepository and ItemsProvider feed the Mindbox interactor and both
 * cart bindings at the end. No provider here has a scope annotation, so Dagger runs the method
 * again for every injection and consumers never share an instance made here. Dagger orders
 * construction by the parameter types, not by the order of declaration.
 */
package app.di2

import android.content.Context
import app.address.UpsaleDao
import app.analytics.DishAnalytics
import app.analytics.EarnedCrownsStorage
import app.analytics.EcommerceTracker
import app.analytics.ProfileAvatarInteractor
import app.analytics3.AnalyticsLogger
import app.analytics3.AnalyticsTracker
import app.analytics3.SourceTagHistory
import app.callbacks2.IsReadyCheck
import app.callbacks2.ItemsProvider
import app.cart.command.CartStepState
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.SendChangeCartUseCase
import app.profile.GetUserCdpUseCase
import app.sync.MindboxEmptyJalraTro
import app.sync.MindboxJalraTro
import auth.IsUserAuthorizedUseCase
import ordertype.GetCurrentOrderTypeUseCase
import profileusecases.GetCachedUserPhoneUseCase
import analytics.ecommerce.AppMetricaECommerceReporter
import analytics.ecommerce.ECommerceListener
import ru.welnonix.common.analytics.PurchaseLogger
import ru.welnonix.common.analytics.StartSessionTracker
import ru.welnonix.common.analytics.profile_attributes.DalroMexProfileAttributesSender
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttributesInitializer
import ru.welnonix.common.analytics.user_params.AnalyticsUserParamsProvider
import ru.welnonix.data.repository.repository_impl.AnalyticsEventsRepository
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.use_case.analytics.impl.ApplyDishTastesToMyOrderDishesUseCase
import app.feature.interactor.AdvertisingIdInteractor
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.LaunchSessionInteractor
import usecase.GetPreferredPlatformServicesUseCase
import app.dalromex.usecase.ObserveDalroMexInfoUseCase
import auth.ObserveUserAuthStateUseCase
import usecase.GetAuthMethodUseCase
import analytics.ApplyDishTastesInMyOrdersUseCase
import permission.HasLocationPermissionUseCase
import background.IsAppInBackgroundNowUseCase
import background.SetAppInBackgroundNowUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.analytics.functions.AnalyticFunctionsProvider
import app.analytics.source.EventSourceManager
import repository.AnalyticsRepository
import repository.IDishCategoryRepository as DishCategoryRepository2
import repository.DishRepository2
import repository.LocationInteractor
import upsale.UpsaleAnalyticsStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule3 {

    @Provides
    fun provideAnalytics(
        analyticFunctionsProvider: AnalyticFunctionsProvider,
        eventSourceManager: EventSourceManager,
    ): AnalyticsLogger {
        // Binds the AnalyticsLogger interface to AnalyticsTracker, built from the function
        // provider and the event source manager. Changing the class here changes the logger seen
        // by every analytics consumer in this module.
        return AnalyticsTracker(
            analyticFunctionsProvider = analyticFunctionsProvider,
            eventsSourceManager = eventSourceManager,
        )
    }

    @Provides
    fun provideAnalyticsUserParamsProvider(
        @ApplicationContext context: Context,
        advertisingIdInteractor: AdvertisingIdInteractor,
        authSessionInteractor: AuthSessionInteractor,
        launchSessionInteractor: LaunchSessionInteractor,
        userInteractor: ProfileAvatarInteractor,
        getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
        observeDalroMexInfoUseCase: ObserveDalroMexInfoUseCase,
        observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
        getAuthMethodUseCase: GetAuthMethodUseCase,
        appSettingsInteractor: SessionInteractor
    ): AnalyticsUserParamsProvider {
        // Arguments are named, so Kotlin matches them to AnalyticsUserParamsProvider's constructor
        // by name, and the swapped order of launchSessionInteractor and authSessionInteractor has
        // no effect. ProfileAvatarInteractor enters as userInteractor and SessionInteractor as
        // appSettingsInteractor.
        return AnalyticsUserParamsProvider(
            context = context,
            advertisingIdInteractor = advertisingIdInteractor,
            launchSessionInteractor = launchSessionInteractor,
            authSessionInteractor = authSessionInteractor,
            userInteractor = userInteractor,
            getPreferredPlatformServicesUseCase = getPreferredPlatformServicesUseCase,
            observeDalroMexInfoUseCase = observeDalroMexInfoUseCase,
            observeUserAuthStateUseCase = observeUserAuthStateUseCase,
            getAuthMethodUseCase = getAuthMethodUseCase,
            appSettingsInteractor = appSettingsInteractor
        )
    }

    @Provides
    fun provideAnalyticsProfileAttributesInitializer(
        authSessionInteractor: AuthSessionInteractor,
        analytics: AnalyticsLogger,
        getAuthMethodUseCase: GetAuthMethodUseCase,
        userInteractor: ProfileAvatarInteractor,
        appSettingsInteractor: SessionInteractor,
    ): AnalyticsProfileAttributesInitializer {
        // Takes the AnalyticsLogger from provideAnalytics, so it gets its own AnalyticsTracker
        // rather than one shared with other consumers. Its other four arguments are the same types
        // the user params provider above receives.
        return AnalyticsProfileAttributesInitializer(
            authSessionInteractor = authSessionInteractor,
            analytics = analytics,
            getAuthMethodUseCase = getAuthMethodUseCase,
            userInteractor = userInteractor,
            appSettingsInteractor = appSettingsInteractor,
        )
    }

    @Provides
    fun provideApplyDishTastesUseCase(
        analyticsRepository: AnalyticsRepository,
    ): ApplyDishTastesInMyOrdersUseCase {
        // The binding's type is the ApplyDishTastesInMyOrdersUseCase abstraction while the class
        // built is ApplyDishTastesToMyOrderDishesUseCase. PurchaseLogger below injects the
        // abstraction and reaches this implementation through this binding.
        return ApplyDishTastesToMyOrderDishesUseCase(
            analyticsRepository = analyticsRepository,
        )
    }

    @Provides
    fun provideDishInteractor(
        dishRepository: DishRepository2,
        analytics: AnalyticsLogger,
    ): DishAnalytics {
        // Pairs DishRepository2 with the logger. Dagger matches bindings on the return type, so
        // the provider name has no effect on which consumers receive it.
        return DishAnalytics(
            dishRepository = dishRepository,
            analytics = analytics,
        )
    }

    @Provides
    fun provideAnalyticsDefaults(): SourceTagHistory {
        // Built with a no-argument constructor on each injection, so every consumer starts from a
        // fresh SourceTagHistory.
        return SourceTagHistory()
    }

    @Provides
    fun provideEventSources(): ECommerceListener {
        // Binds ECommerceListener to AppMetricaECommerceReporter, which takes no dependencies.
        return AppMetricaECommerceReporter()
    }

    @Provides
    fun provideDishCategoryInteractor(
        analyticsCommander: AnalyticsLogger,
        dishCategoryRepository: DishCategoryRepository2,
    ): EcommerceTracker {
        // The logger enters as analyticsCommander, and the category repository is
        // repository.IDishCategoryRepository, imported under the alias DishCategoryRepository2.
        return EcommerceTracker(
            analyticsCommander = analyticsCommander,
            dishCategoryRepository = dishCategoryRepository,
        )
    }

    @Provides
    fun provideMindboxAnalyticsInteractor(
        mindboxAnalyticsRepository: AnalyticsEventsRepository,
        userInteractor: ProfileAvatarInteractor,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getCartItemsUseCase: ItemsProvider,
    ): MindboxAnalyticsInteractor {
        // Uses the same AnalyticsEventsRepository and ItemsProvider types as the two cart bindings
        // at the end of the module. In every one of them ItemsProvider enters as
        // getCartItemsUseCase.
        return MindboxAnalyticsInteractor(
            mindboxAnalyticsRepository = mindboxAnalyticsRepository,
            userInteractor = userInteractor,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            getCartItemsUseCase = getCartItemsUseCase,
        )
    }

    @Provides
    fun providePurchaseLogger(
        analytics: AnalyticsLogger,
        appPrefsForCurrentUserInteractor: ProfileDataInteractor,
        analyticsStorageInteractor: AnalyticsStorageInteractor,
        userSettingsInteractor: UserSettingsInteractor,
        orderCrownsInteractor: EarnedCrownsStorage,
        applyDishTastesInMyOrdersUseCase: ApplyDishTastesInMyOrdersUseCase,
        cartInteractor: CartInteractor,
        hasLocationPermissionUseCase: HasLocationPermissionUseCase,
        locationInteractor: LocationInteractor,
        isNewCartEnabledUseCase: IsReadyCheck,
    ): PurchaseLogger {
        // This is the widest wiring in the module. It takes the logger, the
        // ApplyDishTastesInMyOrdersUseCase from the provider above, storage and preference
        // interactors, cart and location sources, and an IsReadyCheck passed as
        // isNewCartEnabledUseCase. Renaming a PurchaseLogger constructor parameter breaks these
        // named arguments at compile time.
        return PurchaseLogger(
            analytics = analytics,
            appPrefsForCurrentUserInteractor = appPrefsForCurrentUserInteractor,
            analyticsStorageInteractor = analyticsStorageInteractor,
            userSettingsInteractor = userSettingsInteractor,
            orderCrownsInteractor = orderCrownsInteractor,
            applyDishTastesInMyOrdersUseCase = applyDishTastesInMyOrdersUseCase,
            cartInteractor = cartInteractor,
            hasLocationPermissionUseCase = hasLocationPermissionUseCase,
            locationInteractor = locationInteractor,
            isNewCartEnabledUseCase = isNewCartEnabledUseCase,
        )
    }

    @Provides
    fun provideUpsaleAnalyticsStore(
        upsaleAnalyticsDao: UpsaleDao,
    ): UpsaleAnalyticsStore {
        // UpsaleDao goes in under the constructor name dao.
        return UpsaleAnalyticsStore(
            dao = upsaleAnalyticsDao,
        )
    }

    @Provides
    fun provideDalroMexProfileAttributesSender(
        analyticsCommander: AnalyticsLogger,
        observeDalroMexInfoUseCase: ObserveDalroMexInfoUseCase,
    ): DalroMexProfileAttributesSender {
        // Uses the same ObserveDalroMexInfoUseCase type as AnalyticsUserParamsProvider, with the
        // logger passed as analytics.
        return DalroMexProfileAttributesSender(
            observeDalroMexInfoUseCase = observeDalroMexInfoUseCase,
            analytics = analyticsCommander,
        )
    }

    @Provides
    fun provideStartSessionTracker(
        analytics: AnalyticsLogger,
        isAppInBackgroundNowUseCase: IsAppInBackgroundNowUseCase,
        setIsAppInBackgroundNowUseCase: SetAppInBackgroundNowUseCase
    ): StartSessionTracker {
        // setIsAppInBackgroundNowUseCase is passed as setAppInBackgroundNowUseCase, so
        // StartSessionTracker holds both the reading and the setting use case for the background
        // state, next to the logger.
        return StartSessionTracker(
            analytics = analytics,
            isAppInBackgroundNowUseCase = isAppInBackgroundNowUseCase,
            setAppInBackgroundNowUseCase = setIsAppInBackgroundNowUseCase
        )
    }

    /**
     * Resets the cart in Mindbox once it has been emptied or filled again.
     */
    @Provides
    fun provideResetCartCdpUseCase(
        mindboxAnalyticsRepository: AnalyticsEventsRepository,
        getUserCdpUseCase: GetUserCdpUseCase,
        isCartEmptyUseCase: IsCartEmptyUseCase,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        getCachedUserPhoneUseCase: GetCachedUserPhoneUseCase,
        getCartItemsUseCase: ItemsProvider,
    ): CartStepState {
        // Bound as CartStepState. It differs from the SendChangeCartUseCase binding below by
        // taking IsCartEmptyUseCase instead of IsUserAuthorizedUseCase. GetCachedUserPhoneUseCase
        // goes in under the constructor name getPhoneWithoutPlusSymbolUseCase.
        return MindboxEmptyJalraTro(
            mindboxAnalyticsRepository = mindboxAnalyticsRepository,
            getUserCDPUseCase = getUserCdpUseCase,
            isCartEmptyUseCase = isCartEmptyUseCase,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            getPhoneWithoutPlusSymbolUseCase = getCachedUserPhoneUseCase,
            getCartItemsUseCase = getCartItemsUseCase,
        )
    }

    /**
     * Sends the changed cart to Mindbox for an authorized user.
     */
    @Provides
    fun provideSendChangeCartUseCase(
        mindboxAnalyticsRepository: AnalyticsEventsRepository,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        getUserCdpUseCase: GetUserCdpUseCase,
        getCachedUserPhoneUseCase: GetCachedUserPhoneUseCase,
        getCartItemsUseCase: ItemsProvider,
    ): SendChangeCartUseCase {
        // Uses the same repository, order type, CDP, phone and cart item sources as the
        // CartStepState binding above, plus IsUserAuthorizedUseCase. A new MindboxJalraTro is
        // built each time SendChangeCartUseCase is injected.
        return MindboxJalraTro(
            mindboxAnalyticsRepository = mindboxAnalyticsRepository,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            isUserAuthorizedUseCase = isUserAuthorizedUseCase,
            getUserCDPUseCase = getUserCdpUseCase,
            getPhoneWithoutPlusSymbolUseCase = getCachedUserPhoneUseCase,
            getCartItemsUseCase = getCartItemsUseCase,
        )
    }
}
