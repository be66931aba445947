/*
 * Wires the orders feature. OrderApi is created from the NetworkClient's Retrofit instance and
 * wrapped in OrdersSource, then in OrdersRepositoryImpl, which many of the order use cases read
 * from. OrdersInteractor is the only @Singleton here and is also exposed as OrderManager, so both
 * types resolve to one shared object. The remaining providers compose small use cases for order
 * type, restaurant or address selection, address autofill and card payment dates out of narrower
 * use cases. Several provider names do not match the interface they bind, so the return type is
 * the reliable guide.
 */
package app.di2

import android.content.Context
import app.analytics3.AnalyticsLogger
import app.delivery.impl.AutofillStateUseCaseImpl
import app.delivery.impl.CachedOrdersProvider
import app.delivery.impl.CurrentOrderTypeResolver
import app.delivery.impl.DeliveryOrderAddressUseCaseImpl
import app.delivery.impl.MyOrdersCheckoutUpdateProvider
import app.delivery.impl.MyOrdersCheckoutUpdateRequester
import app.delivery.impl.OrderAddressRequirementUseCaseImpl
import app.delivery.impl.OrderPrefsUseCaseImpl
import app.delivery.impl.OrderSubmitAvailabilityUseCaseImpl
import app.delivery.impl.OrdersStatusUseCaseImpl
import app.delivery.impl.RestaurantIdDeliveryStateSource
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.OrderManager
import app.model.autofill.GetLastOrderRestaurantUseCase
import app.network.api.OrderApi
import app.network2.NetworkClient
import app.rx.BooleanProviderC as IsDeliveryAddressSelectedAndAvailableUseCase
import app.rx.IsDeliveryAddressSelectedUseCase
import network.AppNetworkManager
import background.IsAppInBackgroundNowUseCase
import ru.welnonix.common.analytics.PurchaseLogger
import ru.welnonix.data.network.source.OrdersSource
import ru.welnonix.data.repository.repository_impl.OrdersRepositoryImpl
import ru.welnonix.domain.interactor.OrdersInteractor
import ru.welnonix.domain.interactor.autofill.GetLast45DaysOrderUseCase
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.use_case.order.impl.GetLastOrderUseCase
import ru.welnonix.domain.use_case.order.impl.GetOrdersAndSetCardsLastPayedDateUseCase
import ru.welnonix.domain.use_case.order.impl.GetOrdersPaymentInfoUseCase
import ru.welnonix.domain.use_case.order.impl.HasOrdersPaidByTelnoTiaUseCase
import ru.welnonix.domain.use_case.order.impl.HasUserOrderedLastYearUseCase
import repository.OrdersRepository
import repository.RestaurantRepository
import app.payment.usecase.api.GetSavedCardsUseCase2
import app.payment.api.SetCardLastPayedDateUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import restaurant.HasRestaurantCorrectLongIdUseCase
import restaurant.IsRestaurantSelectedUseCase
import restaurant.IsTakeOutOrderAvailableUseCase
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import ordertype.SetCurrentOrderTypeUseCase
import orderusecase.GetCachedOrdersUseCase
import usecase.GetCorrectedOrderTypeForRestaurantUseCase
import ordertype.GetCurrentOrderTypeUseCase
import usecase.GetDeliveryInfoRequestUseCase
import orderusecase.IGetLastOrderUseCase as GetLastOrderUseCase2
import orders.GetOrdersAndSetCardsLastPayedDateUseCase2
import order.GetOrdersCacheOrLoadUseCase
import orderusecase.IGetOrdersPaymentInfoUseCase as GetOrdersPaymentInfoUseCase2
import orderusecase.IHasOrdersPaidByYandexPayUseCase as HasOrdersPaidByYandexPayUseCase2
import orderusecase.IHasUserOrderedLastYearUseCase as HasUserOrderedLastYearUseCase2
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import order.IsOrderAddressAutofillEnabledUseCase
import ordertype.IsRestaurantOrAddressSelectedAndAvailableUseCase
import ordertype.IsRestaurantOrAddressSelectedUseCase
import order.IsTipsAvailableUseCase
import ordertype.NeedAutofillOrderAddressUseCase
import usecase.ObserveUpdateMyOrdersOnCheckoutUseCase
import ordertype.OrderAddressRequirementUseCase
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase
import usecase.EventPerSessionTracker
import usecase.EventPerSessionObserver
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class OrdersModule {

    @Provides
    fun provideOrderManager(ordersInteractor: OrdersInteractor): OrderManager = ordersInteractor

    @Provides
    @Singleton
    fun provideOrdersInteractor(
        ordersRepository: OrdersRepository,
        appPrefsForCurrentUserInteractor: ProfileDataInteractor,
        @ApplicationContext context: Context,
        analytics: AnalyticsLogger,
        authSessionInteractor: AuthSessionInteractor,
        restaurantRepository: RestaurantRepository,
        purchaseLogger: PurchaseLogger,
        appNetworkManager: AppNetworkManager,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        isAppInBackgroundNowUseCase: IsAppInBackgroundNowUseCase,
    ): OrdersInteractor {
        return OrdersInteractor(
            ordersRepository = ordersRepository,
            appPrefsForCurrentUserInteractor = appPrefsForCurrentUserInteractor,
            context = context,
            analytics = analytics,
            authSessionInteractor = authSessionInteractor,
            restaurantRepository = restaurantRepository,
            purchaseLogger = purchaseLogger,
            appNetworkManager = appNetworkManager,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            getAuthTokenUseCase = getAuthTokenUseCase,
            isAppInBackgroundNowUseCase = isAppInBackgroundNowUseCase,
        )
    }

    /**
     * Wraps the OrderApi proxy produced by provideOrdersApi.
     */
    @Provides
    fun provideOrdersRemoteDataSource(ordersApi: OrderApi): OrdersSource {
        return OrdersSource(ordersApi)
    }

    /**
     * Unscoped: every request for OrdersRepository calls this method again and gets a new
     * OrdersRepositoryImpl over a new OrdersSource.
     */
    @Provides
    fun provideOrdersRepository(ordersRemoteDataSource: OrdersSource): OrdersRepository {
        return OrdersRepositoryImpl(ordersRemoteDataSource)
    }

    /**
     * GetCachedOrdersUseCase built here feeds both the last-order and the paid-by checks below.
     */
    @Provides
    fun provideGetCachedOrdersUseCase(ordersRepository: OrdersRepository): GetCachedOrdersUseCase {
        return CachedOrdersProvider(ordersRepository)
    }

    /**
     * Combines the authorization check with cached orders rather than reading the repository
     * directly.
     */
    @Provides
    fun provideGetLastOrderUseCase(
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        getCachedOrdersUseCase: GetCachedOrdersUseCase,
    ): GetLastOrderUseCase2 {
        return GetLastOrderUseCase(
            isUserAuthorizedUseCase = isUserAuthorizedUseCase,
            getCachedOrdersUseCase = getCachedOrdersUseCase,
        )
    }

    /**
     * OrdersStatusUseCaseImpl is given both the repository and OrderManager; the OrderManager is
     * the singleton OrdersInteractor.
     */
    @Provides
    fun provideOrdersStatusUseCase(
        ordersRepository: OrdersRepository,
        ordersInteractor: OrderManager,
    ): GetOrdersCacheOrLoadUseCase {
        return OrdersStatusUseCaseImpl(
            ordersRepository = ordersRepository,
            ordersInteractor = ordersInteractor,
        )
    }

    /**
     * Named after TelnoTia but bound to the interface aliased HasOrdersPaidByYandexPayUseCase2;
     * its only input is the cached orders use case.
     */
    @Provides
    fun provideHasOrdersPaidByTelnoTiaUseCase(
        getCachedOrdersUseCase: GetCachedOrdersUseCase,
    ): HasOrdersPaidByYandexPayUseCase2 {
        return HasOrdersPaidByTelnoTiaUseCase(getCachedOrdersUseCase)
    }

    /**
     * Unlike the cached-order checks above, this one is handed OrdersRepository directly.
     */
    @Provides
    fun provideHasUserOrderedLastYearUseCase(
        ordersRepository: OrdersRepository,
    ): HasUserOrderedLastYearUseCase2 {
        return HasUserOrderedLastYearUseCase(ordersRepository)
    }

    /**
     * Despite its name, this binds IsTipsAvailableUseCase, implemented on top of
     * ProfileDataInteractor.
     */
    @Provides
    fun provideOrderPrefsUseCase(
        appPrefsForCurrentUserInteractor: ProfileDataInteractor,
    ): IsTipsAvailableUseCase {
        return OrderPrefsUseCaseImpl(appPrefsForCurrentUserInteractor)
    }

    /**
     * Despite the name, this binds the observing side, ObserveUpdateMyOrdersOnCheckoutUseCase. Its
     * requesting counterpart comes from provideClearOrdersUseCase, and each is handed its own
     * OrdersRepository instance.
     */
    @Provides
    fun provideSaveOrdersUseCase(
        ordersRepository: OrdersRepository,
    ): ObserveUpdateMyOrdersOnCheckoutUseCase {
        return MyOrdersCheckoutUpdateProvider(ordersRepository)
    }

    /**
     * Retrofit.create returns a proxy that implements OrderApi using the client's configured
     * Retrofit instance; the binding is unscoped, so a new proxy is created per injection.
     */
    @Provides
    fun provideOrdersApi(networkClient: NetworkClient): OrderApi {
        return networkClient.retrofit.create(OrderApi::class.java)
    }

    /**
     * Despite its name, this binds RequestUpdateMyOrdersOnCheckoutUseCase as a
     * MyOrdersCheckoutUpdateRequester.
     */
    @Provides
    fun provideClearOrdersUseCase(
        ordersRepository: OrdersRepository
    ): RequestUpdateMyOrdersOnCheckoutUseCase {
        return MyOrdersCheckoutUpdateRequester(ordersRepository)
    }

    /**
     * Bound as GetCorrectedOrderTypeForRestaurantUseCase; CurrentOrderTypeResolver is given the
     * order-type setter as well as the restaurant and order-type getters.
     */
    @Provides
    fun provideOrderContextUseCase(
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
        setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    ): GetCorrectedOrderTypeForRestaurantUseCase {
        return CurrentOrderTypeResolver(
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            isRestaurantSelectedUseCase = isRestaurantSelectedUseCase,
            setCurrentOrderTypeUseCase = setCurrentOrderTypeUseCase,
        )
    }

    /**
     * Despite the name, this binds GetDeliveryInfoRequestUseCase, built from the
     * restaurant-id-by-order-type lookup and the delivery-selected check.
     */
    @Provides
    fun provideRestaurantIdUseCase(
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    ): GetDeliveryInfoRequestUseCase {
        return RestaurantIdDeliveryStateSource(
            getRestaurantIdBySelectedOrderTypeUseCase = getRestaurantIdBySelectedOrderTypeUseCase,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
        )
    }

    /**
     * Passes the injected GetLast45DaysOrderUseCase straight through as
     * GetLastOrderRestaurantUseCase, so Dagger must be able to build that class from another
     * binding or an injectable constructor.
     */
    @Provides
    fun provideLast45DaysOrderUseCase(impl: GetLast45DaysOrderUseCase): GetLastOrderRestaurantUseCase {
        return impl
    }

    /**
     * Payment info comes from provideGetOrdersPaymentInfoUseCase below, which reads through the
     * singleton OrderManager; the saved cards and card-date setter come from the payment bindings.
     */
    @Provides
    fun provideOrdersAndCardsUseCase(
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        getOrdersPaymentInfoUseCase: GetOrdersPaymentInfoUseCase2,
        getSavedCardsUseCase: GetSavedCardsUseCase2,
        setCardLastPayedDateUseCase: SetCardLastPayedDateUseCase,
    ): GetOrdersAndSetCardsLastPayedDateUseCase2 {
        return GetOrdersAndSetCardsLastPayedDateUseCase(
            isUserAuthorizedUseCase = isUserAuthorizedUseCase,
            getOrdersPaymentInfoUseCase = getOrdersPaymentInfoUseCase,
            getSavedCardsUseCase = getSavedCardsUseCase,
            setCardLastPayedDateUseCase = setCardLastPayedDateUseCase,
        )
    }

    @Provides
    fun provideGetOrdersPaymentInfoUseCase(ordersInteractor: OrderManager): GetOrdersPaymentInfoUseCase2 {
        return GetOrdersPaymentInfoUseCase(ordersInteractor)
    }

    /**
     * OrderAddressRequirementUseCase built here is reused, under the name
     * isOrderAddressFilledUseCase, by the two providers that follow; being unscoped, each of them
     * gets a fresh one.
     */
    @Provides
    fun provideOrderAddressRequirementUseCase(
        isDeliveryAddressSelectedUseCase: IsDeliveryAddressSelectedUseCase,
        isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
    ): OrderAddressRequirementUseCase {
        return OrderAddressRequirementUseCaseImpl(
            isDeliveryAddressSelectedUseCase = isDeliveryAddressSelectedUseCase,
            isRestaurantSelectedUseCase = isRestaurantSelectedUseCase,
        )
    }

    /**
     * IsDeliveryAddressSelectedAndAvailableUseCase is an import alias for BooleanProviderC, so
     * that binding is looked up by BooleanProviderC. All six inputs are passed by name.
     */
    @Provides
    fun provideOrderSubmitAvailabilityUseCase(
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
        hasRestaurantCorrectLongIdUseCase: HasRestaurantCorrectLongIdUseCase,
        isTakeOutOrderAvailableUseCase: IsTakeOutOrderAvailableUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        isDeliveryAddressSelectedAndAvailableUseCase: IsDeliveryAddressSelectedAndAvailableUseCase,
    ): IsRestaurantOrAddressSelectedAndAvailableUseCase {
        return OrderSubmitAvailabilityUseCaseImpl(
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            getCurrentOrderTypeUseCase = getCurrentOrderTypeUseCase,
            hasRestaurantCorrectLongIdUseCase = hasRestaurantCorrectLongIdUseCase,
            isTakeOutOrderAvailableUseCase = isTakeOutOrderAvailableUseCase,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            isDeliveryAddressSelectedAndAvailableUseCase = isDeliveryAddressSelectedAndAvailableUseCase,
        )
    }

    /**
     * Layers the delivery-type check over the address requirement check and binds the result as
     * IsRestaurantOrAddressSelectedUseCase.
     */
    @Provides
    fun provideDeliveryOrderAddressUseCase(
        isOrderAddressFilledUseCase: OrderAddressRequirementUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    ): IsRestaurantOrAddressSelectedUseCase {
        return DeliveryOrderAddressUseCaseImpl(
            isOrderAddressFilledUseCase = isOrderAddressFilledUseCase,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
        )
    }

    /**
     * The delivery attempt flag is typed EventPerSessionTracker and the restaurant one
     * EventPerSessionObserver, so each is resolved from its own binding. Both are combined with
     * the address requirement and the autofill-enabled check.
     */
    @Provides
    fun provideAutofillStateUseCase(
        wasAutofillAttemptForDeliveryUseCase: EventPerSessionTracker,
        wasAutofillAttemptForRestaurantUseCase: EventPerSessionObserver,
        isOrderAddressFilledUseCase: OrderAddressRequirementUseCase,
        isOrderAddressAutofillEnabledUseCase: IsOrderAddressAutofillEnabledUseCase,
    ): NeedAutofillOrderAddressUseCase {
        return AutofillStateUseCaseImpl(
            wasAutofillAttemptForDeliveryUseCase = wasAutofillAttemptForDeliveryUseCase,
            wasAutofillAttemptForRestaurantUseCase = wasAutofillAttemptForRestaurantUseCase,
            isOrderAddressFilledUseCase = isOrderAddressFilledUseCase,
            isOrderAddressAutofillEnabledUseCase = isOrderAddressAutofillEnabledUseCase,
        )
    }
}
