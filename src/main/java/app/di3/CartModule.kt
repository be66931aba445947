/*
 * Dagger bindings for the cart feature, installed in the app-wide singleton component. Only
 * CartInteractor is scoped as a singleton. It is built from repositories, use cases and the
 * promocode and recommended-item bindings of PromocodeModule and CartRecommendationsModule. Many
 * providers here wrap that one instance, CartService, or both in a small class bound to an
 * interface. Methods that take an impl parameter only expose an injectable class under an
 * interface type. Every unscoped provider runs again on each injection, so callers get a fresh
 * wrapper around shared dependencies.
 */
package app.di3

import app.analytics.DishAnalytics
import app.analytics.EcommerceTracker
import app.analytics.RemoteConfigStore
import app.analytics3.AnalyticsLogger
import app.cart.CartBadgeTextFormatter
import app.cart.bridge.CartDeliveryDataProvider
import app.cart.bridge.CartItemsChangesProvider
import app.cart.bridge.CurrentCartItemsProvider
import cartitems.CartUiItemsProvider
import delivery.ObserveDeliveryDataUseCase
import menu.ObserveCartItemsUseCase
import app.cart.CartCostChangesObserver
import app.cart.CartCostProvider
import app.cart.CartEmptyChecker
import app.cart.CartInitDestinationResolver
import app.cart.CartScreenUpdatesObserver
import app.cart.CartUpdateQuantitiesObserver
import app.cart.CashbackRewardChecker
import app.cart.CheckoutAvailabilityChecker
import app.cart.DeliveryDataResolver
import app.cart.OrderCheckUpdatesObserver
import app.cart.PaymentMethodInfoLoader
import app.cart.PositionTrackingChecker
import app.cart.PositionTrackingSetter
import app.cart.command.CanShowYandexPlusBadgeUseCase
import app.cart.command.CartBadgeTextProvider
import app.cart.command.CartChangeAction
import app.cart.command.CartChangeHandler
import app.cart.command.CartInitDestinationProvider
import app.cart.command.CartRestore
import app.cart.command.CartScreenUpdatesProvider
import app.cart.command.JalraTro
import app.cart.command.CartUpsell
import app.cart.command.CheckoutAvailabilityProvider
import app.cart.command.GetCartCostUseCase
import app.cart.command.GetDeliveryDataUseCase
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.IsCartEnabledByOrderStatusUseCase2
import app.cart.command.IsPositionTrackingAllowedUseCase
import app.cart.command.ObserveCartCostUseCase
import app.cart.command.ObserveCartQuantitiesUseCase
import app.cart.command.SetPositionTrackingAllowedUseCase
import app.cart.storage.CartService
import callbacks.Action
import callbacks.CartChangeListener
import callbacks.CartPayment
import callbacks.PromocodeConsumer
import callbacks.PromocodeProvider
import callbacks.ResultCallback
import callbacks.Trigger
import app.callbacks2.IsReadyCheck
import app.callbacks2.ItemsProvider
import app.callbacks2.ListProvider
import app.feature.interactor.LaunchSessionInteractor
import app.usercar.FeatureFlags
import app.interactor.CartAddressesInteractor
import app.network.api.ActionApi
import app.network.api.OrderCheckApi
import app.network2.NetworkClient
import app.cart.usecase.GetRecommendedItemByIdUseCase
import app.cart.usecase.SetCurrentRecommendedItemsUseCase
import repository.DishAvailabilityRepository2
import repository.DishRepository2
import repository.OrdersRepository
import app.sync.CartOrderErrorStatusObservable
import auth.GetAuthTokenUseCase
import peldanor.CartItemPriceHistoryUseCase
import loyalty.GetDishForCrownsWithBalanceUseCase2
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsRestaurantOrAddressSelectedUseCase
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import usecase.GetSelectedSbpBankUseCase
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.use_case.cart.impl.IsCartEnabledByOrderStatusUseCase
import ru.welnonix.domain.use_case.loyalty.impl.GetDishForCrownsWithBalanceUseCase
import ru.welnonix.feature.cart.details.AddressesHolder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CartModule {

    /**
     * Scoped once per component, so every provider below that takes CartInteractor works on this
     * same object. Arguments are passed positionally, so their order must line up with
     * CartInteractor's constructor parameter types. The promocode callbacks come from
     * PromocodeModule: Trigger is ClearPromocode, Action is MarkPromocodeApplied, and
     * CartChangeListener is PromocodeStatusSetter. The two recommended-item use cases come from
     * CartRecommendationsModule.
     */
    @Provides
    @Singleton
    fun provideCartInteractor(
        analytics: AnalyticsLogger,
        cartRepository: CartService,
        dishRepository: DishRepository2,
        ordersRepository: OrdersRepository,
        analyticsStorageInteractor: AnalyticsStorageInteractor,
        appsflyerCartEventInteractor: DishAnalytics,
        eCommerceAnalyticsInteractor: EcommerceTracker,
        deliveryAddressInteractor: CartAddressesInteractor,
        launchSessionInteractor: LaunchSessionInteractor,
        getSelectedSbpBankUseCase: GetSelectedSbpBankUseCase,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        dishAvailabilityRepository: DishAvailabilityRepository2,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        trackCartItemPriceUseCase: CartItemPriceHistoryUseCase,
        setCurrentRecommendedItemsUseCase: SetCurrentRecommendedItemsUseCase,
        getRecommendedItemByIdUseCase: GetRecommendedItemByIdUseCase,
        requestUpdateMyOrdersOnCheckoutUseCase: RequestUpdateMyOrdersOnCheckoutUseCase,
        getUserPromocodeUseCase: PromocodeProvider,
        setUserPromocodeUseCase: PromocodeConsumer,
        clearPromocodeUseCase: Trigger,
        cancelUserPromocodeUseCase: Action,
        convertAndSetResultToUserPromocodeErrorStatusUseCase: CartPayment,
        convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase: ResultCallback,
        setPromocodeOrderCheckErrorStatusUseCase: CartChangeListener,
        getAvailableCartItemsUseCase: ListProvider,
        getCartItemsUseCase: ItemsProvider,
        tryToSaveCarFromCommentUseCase: FeatureFlags
    ): CartInteractor = CartInteractor(
        analytics,
        cartRepository,
        dishRepository,
        ordersRepository,
        analyticsStorageInteractor,
        appsflyerCartEventInteractor,
        eCommerceAnalyticsInteractor,
        deliveryAddressInteractor,
        launchSessionInteractor,
        getSelectedSbpBankUseCase,
        getAuthTokenUseCase,
        dishAvailabilityRepository,
        isDeliveryOrderTypeSelectedUseCase,
        getCurrentRestaurantUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase,
        trackCartItemPriceUseCase,
        setCurrentRecommendedItemsUseCase,
        getRecommendedItemByIdUseCase,
        requestUpdateMyOrdersOnCheckoutUseCase,
        getUserPromocodeUseCase,
        setUserPromocodeUseCase,
        clearPromocodeUseCase,
        cancelUserPromocodeUseCase,
        convertAndSetResultToUserPromocodeErrorStatusUseCase,
        convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase,
        setPromocodeOrderCheckErrorStatusUseCase,
        getAvailableCartItemsUseCase,
        getCartItemsUseCase,
        tryToSaveCarFromCommentUseCase
    )

    /**
     * This provider is unscoped, so each injection of ActionApi calls
     * networkClient.apiFactory().create again.
     */
    @Provides
    fun provideCartApi(
        networkClient: NetworkClient
    ): ActionApi = networkClient.apiFactory().create(ActionApi::class.java)

    /**
     * Unscoped with no arguments, so each consumer gets its own AddressesHolder instance and no
     * two consumers share one.
     */
    @Provides
    fun provideAddressesHolder(): AddressesHolder = AddressesHolder()

    /**
     * CheckoutAvailabilityChecker combines the order type, the current restaurant, the
     * restaurant-or-address selection, the IsReadyCheck flag and CartService directly, not through
     * CartInteractor.
     */
    @Provides
    fun provideCartStateUseCase(
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        isRestaurantOrAddressSelectedUseCase: IsRestaurantOrAddressSelectedUseCase,
        cartRepository: CartService,
        isNewCartEnabledUseCase: IsReadyCheck
    ): CheckoutAvailabilityProvider = CheckoutAvailabilityChecker(
        isDeliveryOrderTypeSelectedUseCase,
        getCurrentRestaurantUseCase,
        isRestaurantOrAddressSelectedUseCase,
        cartRepository,
        isNewCartEnabledUseCase
    )

    /**
     * CashbackRewardChecker is built only from the server type and the remote config store, with
     * no cart dependency at all.
     */
    @Provides
    fun provideServerCartUseCase(
        serverType: ServerType,
        configurationInteractor: RemoteConfigStore
    ): CanShowYandexPlusBadgeUseCase = CashbackRewardChecker(
        serverType,
        configurationInteractor
    )

    /**
     * Creates OrderCheckApi the same way as ActionApi above, with a fresh apiFactory().create call
     * on every injection.
     */
    @Provides
    fun provideRecommendationsApi(
        networkClient: NetworkClient
    ): OrderCheckApi = networkClient.apiFactory().create(OrderCheckApi::class.java)

    @Provides
    fun bindCartStateRepository(
        impl: CartScreenUpdatesObserver
    ): CartScreenUpdatesProvider = impl

    /**
     * CartChangeHandler receives the singleton interactor, so changes made through
     * CartChangeAction act on the same CartInteractor the other providers use.
     */
    @Provides
    fun provideCartCheckoutUseCase(
        cartInteractor: CartInteractor
    ): CartChangeAction = CartChangeHandler(
        cartInteractor
    )

    /**
     * Each injection gets a new CartCostProvider, but it always wraps the one shared
     * CartInteractor.
     */
    @Provides
    fun provideCartItemsUseCase(
        cartInteractor: CartInteractor
    ): GetCartCostUseCase = CartCostProvider(
        cartInteractor
    )

    /**
     * Binding only: CartBadgeTextFormatter is built as its own type and handed out as
     * CartBadgeTextProvider.
     */
    @Provides
    fun bindCartItemsRepository(
        impl: CartBadgeTextFormatter
    ): CartBadgeTextProvider = impl

    /**
     * Uses the same selection check and IsReadyCheck as CheckoutAvailabilityChecker above, but
     * without CartService or the order-type and restaurant inputs.
     */
    @Provides
    fun provideCartAvailabilityUseCase(
        isRestaurantOrAddressSelectedUseCase: IsRestaurantOrAddressSelectedUseCase,
        isNewCartEnabledUseCase: IsReadyCheck
    ): CartInitDestinationProvider = CartInitDestinationResolver(
        isRestaurantOrAddressSelectedUseCase,
        isNewCartEnabledUseCase,
    )

    /**
     * DeliveryDataResolver is built from CartService and the delivery-order-type check, not
     * CartInteractor. By contrast, CartDeliveryDataProvider further down builds
     * ObserveDeliveryDataUseCase on the interactor.
     */
    @Provides
    fun provideCartPriceUseCase(
        cartRepository: CartService,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase
    ): GetDeliveryDataUseCase = DeliveryDataResolver(
        cartRepository,
        isDeliveryOrderTypeSelectedUseCase
    )

    /**
     * Passes GetDishForCrownsWithBalanceUseCase through under the
     * GetDishForCrownsWithBalanceUseCase2 type, so the implementation must be injectable on its
     * own.
     */
    @Provides
    fun bindCrownsUseCase(
        impl: GetDishForCrownsWithBalanceUseCase
    ): GetDishForCrownsWithBalanceUseCase2 = impl

    /**
     * PaymentMethodInfoLoader, bound as CartUpsell, takes the interactor plus several of the same
     * dependency types as CartInteractor. PromocodeProvider is unscoped in PromocodeModule, so
     * this class and CartInteractor each hold a separate GetUserPromocodeUseCase over the one
     * CartPromocodeStore.
     */
    @Provides
    fun provideJalraTroUseCase(
        cartRepository: CartService,
        cartInteractor: CartInteractor,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getCartItemsUseCase: ItemsProvider,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getUserPromocodeUseCase: PromocodeProvider
    ): CartUpsell = PaymentMethodInfoLoader(
        cartRepository,
        cartInteractor,
        getAuthTokenUseCase,
        getCartItemsUseCase,
        getRestaurantIdBySelectedOrderTypeUseCase,
        isDeliveryOrderTypeSelectedUseCase,
        getUserPromocodeUseCase
    )

    /**
     * Binding only: CartEmptyChecker is exposed as IsCartEmptyUseCase.
     */
    @Provides
    fun bindCartPromocodeUseCase(
        impl: CartEmptyChecker
    ): IsCartEmptyUseCase = impl

    /**
     * Resolves through the provider right below. Since neither is scoped, each injection of
     * IsCartEnabledByOrderStatusUseCase2 builds a new IsCartEnabledByOrderStatusUseCase.
     */
    @Provides
    fun provideCartEnabledByOrderStatusUseCase2(
        impl: IsCartEnabledByOrderStatusUseCase
    ): IsCartEnabledByOrderStatusUseCase2 = impl

    /**
     * Built from OrdersRepository alone, with no cart dependency.
     */
    @Provides
    fun provideCartEnabledByOrderStatusUseCase(
        ordersRepository: OrdersRepository
    ): IsCartEnabledByOrderStatusUseCase = IsCartEnabledByOrderStatusUseCase(
        ordersRepository
    )

    /**
     * PositionTrackingChecker and PositionTrackingSetter further down both wrap CartService, so
     * they share state only if CartService resolves to one instance.
     */
    @Provides
    fun provideCartRepositoryUseCase(
        cartRepository: CartService
    ): IsPositionTrackingAllowedUseCase = PositionTrackingChecker(
        cartRepository
    )

    /**
     * CartCostChangesObserver is bound as ObserveCartCostUseCase and built on the shared
     * interactor, like CartCostProvider above.
     */
    @Provides
    fun provideCartTrackingUseCase(
        cartInteractor: CartInteractor
    ): ObserveCartCostUseCase = CartCostChangesObserver(
        cartInteractor
    )

    /**
     * Binding only: CartUpdateQuantitiesObserver is handed out as ObserveCartQuantitiesUseCase.
     */
    @Provides
    fun bindCartRecommendationsUseCase(
        impl: CartUpdateQuantitiesObserver
    ): ObserveCartQuantitiesUseCase = impl

    /**
     * Returned types do not follow the method names. CartRestore is served by
     * CartOrderErrorStatusObservable, and JalraTro in provideCartErrorUseCase by
     * OrderCheckUpdatesObserver.
     */
    @Provides
    fun provideCartDiscountUseCase(
        cartInteractor: CartInteractor
    ): CartRestore = CartOrderErrorStatusObservable(
        cartInteractor
    )

    /**
     * Like the CartRestore provider above, it builds a new observer on each injection around the
     * singleton CartInteractor.
     */
    @Provides
    fun provideCartErrorUseCase(
        cartInteractor: CartInteractor
    ): JalraTro = OrderCheckUpdatesObserver(
        cartInteractor
    )

    /**
     * PositionTrackingSetter is bound as SetPositionTrackingAllowedUseCase. It is the counterpart
     * of PositionTrackingChecker above over the same CartService type.
     */
    @Provides
    fun provideCartDeliveryUseCase(
        cartRepository: CartService
    ): SetPositionTrackingAllowedUseCase = PositionTrackingSetter(
        cartRepository
    )

    /**
     * CartDeliveryDataProvider serves the delivery package's ObserveDeliveryDataUseCase by
     * wrapping the shared CartInteractor.
     */
    @Provides
    fun provideObserveDeliveryDataUseCase(
        cartInteractor: CartInteractor
    ): ObserveDeliveryDataUseCase = CartDeliveryDataProvider(
        cartInteractor
    )

    /**
     * This is the only bridge class here that gets both CartInteractor and CartService. It serves
     * the menu package's ObserveCartItemsUseCase.
     */
    @Provides
    fun provideObserveCartItemsUseCase(
        cartInteractor: CartInteractor,
        cartRepository: CartService
    ): ObserveCartItemsUseCase = CartItemsChangesProvider(
        cartInteractor,
        cartRepository
    )

    /**
     * CurrentCartItemsProvider is built from CartService only, bypassing CartInteractor, and
     * serves the cartitems package's CartUiItemsProvider.
     */
    @Provides
    fun provideCartUiItemsProvider(
        cartRepository: CartService
    ): CartUiItemsProvider = CurrentCartItemsProvider(
        cartRepository
    )
}
