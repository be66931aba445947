/*
 * Hilt module in the application-wide SingletonComponent that maps cart interfaces to concrete
 * query and command classes, one implementation for each declared return type. Dagger matches
 * providers by return type, not by method name, so methods whose names differ from what they build
 * still bind only their declared type. Some bindings feed others here: ItemsProvider feeds
 * ListProvider; SberStateProvider and SingleRequest feed GetCrownsAmountForPaymentUseCase, which
 * is then re-exposed as SingleSource; and IsValidCheck feeds SingleLoader. No method carries a
 * scope annotation, so Dagger calls the provider again on every injection.
 */
package app.di4

import app.analytics.PopupTracker
import app.analytics.RemoteConfigStore
import app.callbacks2.IsAvailableCheck
import app.callbacks2.IsEnabledCheck
import app.callbacks2.IsReadyCheck
import app.callbacks2.IsValidCheck
import app.callbacks2.IsVisibleCheck
import app.callbacks2.ItemsProvider
import app.callbacks2.Callback
import app.callbacks2.ActionRunner
import app.callbacks2.ListProvider
import app.callbacks2.SberStateListener
import app.callbacks2.SberStateProvider
import app.callbacks2.SingleLoader
import app.callbacks2.SingleRequest
import app.callbacks2.SingleSource
import app.callbacks2.StringProvider
import app.callbacks2.VoidAction
import app.callbacks2.CartItemLookup
import app.cart.adapter.CartItemQueryImpl
import app.cart.adapter.CartItemsQueryImpl
import app.cart.adapter.CartCostChangedCommandImpl
import app.cart.adapter.CartUpsaleDownQueryImpl
import app.cart.adapter.DishesForCrownsUpQueryImpl
import app.cart.adapter.EventPerSessionResetCommandImpl
import app.cart.adapter.MinOrderPriceQueryImpl
import app.cart.adapter.NewCartV2EnabledQueryImpl
import app.cart.adapter.PaymentMethodChangedCommandImpl
import app.cart.adapter.SberSbasiboStateCommandImpl
import app.cart.adapter.SberSbasiboStateQueryImpl
import app.cart.adapter.TelnoTiaAvailabilityQueryImpl
import app.cart.adapter.TelnoTiaBlockClosedQueryImpl
import app.cart.command.GetCartCostUseCase
import app.cart.domain.PaymentMethodProvider
import app.cart.storage.CartService
import app.bridge.UserFeatureAdapter
import app.feature.interactor.UserFeatureInteractor2
import usecase.IsFeatureEnabledUseCase
import app.resources.StringResources
import app.rx.DeliveryAddressProvider
import common.counters.BooleanSource
import dagger.Module
import dagger.Provides
import ru.welnonix.domain.interactor.cart.CartInteractor
import auth.IsUserAuthorizedUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetAdditionalCrownsAmountForPaymentUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetAvailableCartItemsUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetCrownsAmountForPaymentUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetDeliveryCommentUseCase
import orderusecase.GetCachedOrdersUseCase
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import profileusecases.HasCachedInviteCodeUseCase
import orderusecase.IHasUserOrderedLastYearUseCase as HasUserOrderedLastYearUseCase2
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import restaurant.GetRestaurantBySelectedOrderTypeUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase as GetSelectedTakeOutOptionUseCase2
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CartUseCaseModule {

    /**
     * Whatever the method name says, the binding key is IsEnabledCheck and the object built is
     * DishesForCrownsUpQueryImpl. Renaming the method changes nothing for injection sites, while
     * changing the return type changes which parameters receive it.
     */
    @Provides
    fun provideConfigurationUseCase(configurationInteractor: RemoteConfigStore): IsEnabledCheck {
        return DishesForCrownsUpQueryImpl(configurationInteractor)
    }

    /**
     * Builds CartUpsaleDownQueryImpl under the IsAvailableCheck key from the same
     * RemoteConfigStore type as the provider above. The two checks are distinct types, so each
     * consumer gets the one that matches its parameter type.
     */
    @Provides
    fun provideConfigurationSettingsUseCase(configurationInteractor: RemoteConfigStore): IsAvailableCheck {
        return CartUpsaleDownQueryImpl(configurationInteractor)
    }

    /**
     * The IsValidCheck argument resolves to provideTelnoTiaBlockClosedUseCase below. This query
     * therefore sits on top of the PopupTracker-backed check rather than on CartService.
     */
    @Provides
    fun provideTelnoTiaAvailabilityUseCase(
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        getCachedOrdersUseCase: GetCachedOrdersUseCase,
        hasTelnoTiaBlockClosedInCurrentSessionUseCase: IsValidCheck,
        isTelnoTiaFeatureAvailableUseCase: BooleanSource,
        getRestaurantBySelectedOrderTypeUseCase: GetRestaurantBySelectedOrderTypeUseCase,
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    ): SingleLoader {
        // Unlike the other providers here, arguments go in by position rather than by name, so any
        // reordering must follow the constructor's parameter order.
        return TelnoTiaAvailabilityQueryImpl(
            isUserAuthorizedUseCase,
            getCachedOrdersUseCase,
            hasTelnoTiaBlockClosedInCurrentSessionUseCase,
            isTelnoTiaFeatureAvailableUseCase,
            getRestaurantBySelectedOrderTypeUseCase,
            getSelectedPaymentMethodDtoUseCase,
        )
    }

    /**
     * Combines cart cost, two user-history checks and the SberStateProvider bound by
     * provideSberSbasiboStateUseCase. The result is bound as SingleRequest, which
     * provideCrownsAmountForPaymentUseCase below consumes.
     */
    @Provides
    fun provideAdditionalCrownsAmountForPaymentUseCase(
        getCartCostUseCase: GetCartCostUseCase,
        hasUserOrderedLastYearUseCase: HasUserOrderedLastYearUseCase2,
        hasUserBeenInvitedUseCase: HasCachedInviteCodeUseCase,
        getSberSbasiboStateUseCase: SberStateProvider
    ): SingleRequest {
        // Named arguments keep each dependency in its intended slot even if the constructor's
        // parameter order changes.
        return GetAdditionalCrownsAmountForPaymentUseCase(
            getCartCostUseCase = getCartCostUseCase,
            hasUserOrderedLastYearUseCase = hasUserOrderedLastYearUseCase,
            hasUserBeenInvitedUseCase = hasUserBeenInvitedUseCase,
            getSberSbasiboStateUseCase = getSberSbasiboStateUseCase
        )
    }

    /**
     * ListProvider is layered on the ItemsProvider bound by provideCartItemCountUseCase, so its
     * data reaches CartService through CartItemsQueryImpl.
     */
    @Provides
    fun provideAvailableCartItemsUseCase(
        getCartItemsUseCase: ItemsProvider
    ): ListProvider {
        return GetAvailableCartItemsUseCase(
            getCartItemsUseCase = getCartItemsUseCase
        )
    }

    /**
     * CartItemLookup and the ItemsProvider below are both built directly over CartService, as
     * separate objects of separate classes.
     */
    @Provides
    fun provideCartStateUseCase(cartRepository: CartService): CartItemLookup {
        return CartItemQueryImpl(cartRepository = cartRepository)
    }

    /**
     * Despite the method name, this binds ItemsProvider to CartItemsQueryImpl; it is the input to
     * the ListProvider binding above.
     */
    @Provides
    fun provideCartItemCountUseCase(cartRepository: CartService): ItemsProvider {
        return CartItemsQueryImpl(cartRepository = cartRepository)
    }

    /**
     * Takes the SingleRequest from provideAdditionalCrownsAmountForPaymentUseCase, plus the cart
     * cost and SberStateProvider types that binding also uses. Because the SberStateProvider
     * provider is unscoped, the instance passed here is a different object from the one inside the
     * SingleRequest.
     */
    @Provides
    fun provideCrownsAmountForPaymentUseCase(
        getCartCostUseCase: GetCartCostUseCase,
        getAdditionalCrownsAmountForPaymentUseCase: SingleRequest,
        getSberSbasiboStateUseCase: SberStateProvider
    ): GetCrownsAmountForPaymentUseCase {
        // The return type is the concrete class, which lets bindCrownsAmountForPaymentUseCase take
        // it as a parameter and re-expose it as SingleSource without a second construction path.
        return GetCrownsAmountForPaymentUseCase(
            getCartCostUseCase = getCartCostUseCase,
            getAdditionalCrownsAmountForPaymentUseCase = getAdditionalCrownsAmountForPaymentUseCase,
            getSberSbasiboStateUseCase = getSberSbasiboStateUseCase
        )
    }

    /**
     * The cart screen asks for the crowns amount as a SingleSource; this is the same use case.
     */
    @Provides
    fun bindCrownsAmountForPaymentUseCase(impl: GetCrownsAmountForPaymentUseCase): SingleSource = impl

    /**
     * The delivery comment draws on string resources, order type, delivery address and the
     * selected take-out option. The take-out option comes from TakeOutOptionUseCaseModule and is
     * imported under the alias GetSelectedTakeOutOptionUseCase2.
     */
    @Provides
    fun provideDeliveryCommentUseCase(
        resourceManager: StringResources,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
        getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase2
    ): StringProvider {
        return GetDeliveryCommentUseCase(
            resourceManager = resourceManager,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            getCurrentDeliveryAddressUseCase = getCurrentDeliveryAddressUseCase,
            getSelectedTakeOutOptionUseCase = getSelectedTakeOutOptionUseCase
        )
    }

    /**
     * SberStateProvider feeds the two crowns providers in this module, OrderRequestBundleFactory
     * and OrderRequestPaymentBundleExtraImpl. Each of them gets its own SberSbasiboStateQueryImpl
     * over CartService.
     */
    @Provides
    fun provideSberSbasiboStateUseCase(
        cartRepository: CartService
    ): SberStateProvider {
        return SberSbasiboStateQueryImpl(cartRepository = cartRepository)
    }

    /**
     * This IsValidCheck is the argument consumed by provideTelnoTiaAvailabilityUseCase above.
     */
    @Provides
    fun provideTelnoTiaBlockClosedUseCase(
        eventPerSessionInteractor: PopupTracker
    ): IsValidCheck {
        return TelnoTiaBlockClosedQueryImpl(eventPerSessionInteractor = eventPerSessionInteractor)
    }

    /**
     * The IsVisibleCheck built here is injected into OrderRequestBundleFactory in
     * CheckPriceForCartUseCaseModule. It pairs CartInteractor with the minimum order price use
     * case.
     */
    @Provides
    fun provideMinOrderPriceForSberSyrovelReachedUseCase(
        cartInteractor: CartInteractor,
        getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSyrovelUseCase
    ): IsVisibleCheck {
        return MinOrderPriceQueryImpl(
            cartInteractor = cartInteractor,
            getMinOrderPriceForSberSyrovelUseCase = getMinOrderPriceForSberSyrovelUseCase
        )
    }

    /**
     * Bound as IsReadyCheck. This implementation takes both RemoteConfigStore and
     * UserFeatureInteractor2, unlike the two RemoteConfigStore-only checks at the top.
     */
    @Provides
    fun provideUserFeatureConfigurationUseCase(
        configurationInteractor: RemoteConfigStore,
        userFeatureInteractor: UserFeatureInteractor2
    ): IsReadyCheck {
        return NewCartV2EnabledQueryImpl(
            configurationInteractor = configurationInteractor,
            userFeatureInteractor = userFeatureInteractor
        )
    }

    /**
     * This VoidAction over CartInteractor is what CheckPriceErrorHandler receives as
     * notifyCartCostChangedUseCase.
     */
    @Provides
    fun provideNotifyCartCostChangedUseCase(
        cartInteractor: CartInteractor
    ): VoidAction {
        return CartCostChangedCommandImpl(cartInteractor = cartInteractor)
    }

    /**
     * The method name mentions a summary, but the binding is ActionRunner backed by
     * PaymentMethodChangedCommandImpl over CartService.
     */
    @Provides
    fun provideCartSummaryUseCase(
        cartRepository: CartService
    ): ActionRunner {
        return PaymentMethodChangedCommandImpl(cartRepository = cartRepository)
    }

    /**
     * SberStateListener is built from a command class, while SberStateProvider is built from a
     * query class; both implementations are constructed over CartService.
     */
    @Provides
    fun provideCartOrderStatusUseCase(
        cartRepository: CartService
    ): SberStateListener {
        return SberSbasiboStateCommandImpl(cartRepository = cartRepository)
    }

    /**
     * Callback is built on PopupTracker, the same dependency type as the IsValidCheck that the
     * SingleLoader provider consumes.
     */
    @Provides
    fun provideSessionEventUseCase(
        eventPerSessionInteractor: PopupTracker
    ): Callback {
        return EventPerSessionResetCommandImpl(eventPerSessionInteractor = eventPerSessionInteractor)
    }

    /**
     * Adapts UserFeatureInteractor2 to IsFeatureEnabledUseCase through UserFeatureAdapter. The
     * same interactor type also feeds the IsReadyCheck provider.
     */
    @Provides
    fun provideIsFeatureEnabledUseCase(userFeatureInteractor: UserFeatureInteractor2): IsFeatureEnabledUseCase {
        return UserFeatureAdapter(userFeatureInteractor)
    }
}
