/*
 * Hilt module that assembles the cart price-check pipeline. CheckPriceForCartAsyncUseCase wraps
 * CheckPriceForCartUseCase, which is given an order request bundle, a payment bundle, an auth
 * token source, CartService and four handler objects. The bundles draw on cart cost, order type,
 * restaurant, items, address, comment, promocode and Sber state, several of them bound in
 * CartUseCaseModule and TakeOutOptionUseCaseModule. UpdateOrderCheckStatusUseCase, bound last, is
 * a dependency of both the error and subscription handlers. All bindings are unscoped, so each
 * injection rebuilds the objects beneath it.
 */
package app.di4

import app.callbacks.IntInvoker
import app.callbacks2.IsVisibleCheck
import app.callbacks2.ListProvider
import app.callbacks2.SberStateProvider
import app.callbacks2.StringProvider
import app.callbacks2.VoidAction
import callbacks.PromocodeConsumer
import callbacks.PromocodeProvider
import callbacks.CartChangeListener
import app.cart.bridge.CartPriceChecker
import app.cart.bridge.CheckPriceForCartFlow
import app.cart.bridge.OrderRequestBundleFactory
import app.cart.bridge.OrderRequestPaymentBundleExtraImpl
import app.cart.bridge.PaymentBundleProvider
import app.cart.bridge.CheckPriceErrorHandler
import app.cart.bridge.UserPromocodeResetter
import app.cart.bridge.OrderCheckStatusResetter
import app.cart.bridge.CartPriceResponseHandlerImpl
import app.cart.bridge.CartMenuCheckStatusProvider
import app.cart.bridge.NextButtonStateProvider
import app.cart.bridge.MenuCheckProcessProvider
import app.cart.bridge.OrderCheckStatusUpdater
import app.cart.command.GetCartCostUseCase
import app.cart.domain.PaymentMethodProvider
import app.cart.storage.CartService
import app.rx.DeliveryAddressProvider
import dagger.Module
import dagger.Provides
import ru.welnonix.domain.interactor.cart.CartInteractor
import auth.GetAuthTokenUseCase
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestBundleUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleExtraUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleUseCase
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartErrorUseCase
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartFinalizationUseCase
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartSubscriptionUseCase
import ru.welnonix.domain.use_case.cartV2.CartPriceResponseHandler
import ru.welnonix.domain.use_case.cartV2.ObserveCartItemStatusOnMenuCheckUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckBlockStatusUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import ru.welnonix.domain.use_case.cartV2.UpdateOrderCheckStatusUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import usecase.GetSelectedSbpBankUseCase
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase as GetSelectedTakeOutOptionUseCase2
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CheckPriceForCartUseCaseModule {

    /**
     * The async variant adds only CartInteractor to the CheckPriceForCartUseCase bound next.
     * Dagger resolves that parameter to CheckPriceForCartFlow.
     */
    @Provides
    fun provideCartPriceCheckUseCase(
        cartInteractor: CartInteractor,
        checkPriceForCartUseCase: CheckPriceForCartUseCase
    ): CheckPriceForCartAsyncUseCase {
        return CartPriceChecker(
            cartInteractor = cartInteractor,
            checkPriceForCartUseCase = checkPriceForCartUseCase
        )
    }

    /**
     * Parameter order differs from the constructor's, and named arguments map each one. Either
     * list can be reordered without mixing up slots as long as the names stay matched. The success
     * handler is typed CartPriceResponseHandler, which is bound below to
     * CartPriceResponseHandlerImpl.
     */
    @Provides
    fun provideCheckPriceForCartUseCase(
        getOrderRequestPaymentBundleUseCase: GetOrderRequestPaymentBundleUseCase,
        getOrderRequestBundleUseCase: GetOrderRequestBundleUseCase,
        cartRepository: CartService,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        handleCheckPriceForCartSubscriptionUseCase: HandleCheckPriceForCartSubscriptionUseCase,
        handleCheckPriceForCartSuccessUseCase: CartPriceResponseHandler,
        handleCheckPriceForCartErrorUseCase: HandleCheckPriceForCartErrorUseCase,
        handleCheckPriceForCartFinalizationUseCase: HandleCheckPriceForCartFinalizationUseCase
    ): CheckPriceForCartUseCase {
        // Each of the four handlers comes from its own provider in this module: subscription from
        // OrderCheckStatusResetter, success from CartPriceResponseHandlerImpl, error from
        // CheckPriceErrorHandler and finalization from UserPromocodeResetter.
        return CheckPriceForCartFlow(
            cartRepository = cartRepository,
            getOrderRequestPaymentBundleUseCase = getOrderRequestPaymentBundleUseCase,
            getOrderRequestBundleUseCase = getOrderRequestBundleUseCase,
            getAuthTokenUseCase = getAuthTokenUseCase,
            handleCheckPriceForCartSubscriptionUseCase = handleCheckPriceForCartSubscriptionUseCase,
            handleCheckPriceForCartSuccessUseCase = handleCheckPriceForCartSuccessUseCase,
            handleCheckPriceForCartErrorUseCase = handleCheckPriceForCartErrorUseCase,
            handleCheckPriceForCartFinalizationUseCase = handleCheckPriceForCartFinalizationUseCase
        )
    }

    /**
     * ListProvider, StringProvider, SberStateProvider and IsVisibleCheck resolve to the bindings
     * in CartUseCaseModule, and the take-out option resolves to the one in
     * TakeOutOptionUseCaseModule. The remaining inputs are injected by type from the rest of the
     * graph.
     */
    @Provides
    fun provideOrderRequestBundleUseCase(
        getCartCostUseCase: GetCartCostUseCase,
        isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getAvailableCartItemsUseCase: ListProvider,
        getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
        getDeliveryCommentUseCase: StringProvider,
        getSecondsFromNowToDeferredOrderTimeUseCase: IntInvoker,
        getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase2,
        getUserPromocodeUseCase: PromocodeProvider,
        getSberSbasiboStateUseCase: SberStateProvider,
        isMinOrderPriceForSberSyrovelReachedUseCase: IsVisibleCheck
    ): GetOrderRequestBundleUseCase {
        // The parameter getDeliveryCommentUseCase is passed under the constructor name
        // getCurrentDeliveryCommentUseCase; the other arguments keep their names.
        return OrderRequestBundleFactory(
            getCartCostUseCase = getCartCostUseCase,
            isDeliveryOrderTypeSelectedUseCase = isDeliveryOrderTypeSelectedUseCase,
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            getAvailableCartItemsUseCase = getAvailableCartItemsUseCase,
            getCurrentDeliveryAddressUseCase = getCurrentDeliveryAddressUseCase,
            getCurrentDeliveryCommentUseCase = getDeliveryCommentUseCase,
            getSecondsFromNowToDeferredOrderTimeUseCase = getSecondsFromNowToDeferredOrderTimeUseCase,
            getSelectedTakeOutOptionUseCase = getSelectedTakeOutOptionUseCase,
            getUserPromocodeUseCase = getUserPromocodeUseCase,
            getSberSbasiboStateUseCase = getSberSbasiboStateUseCase,
            isMinOrderPriceForSberSyrovelReachedUseCase = isMinOrderPriceForSberSyrovelReachedUseCase
        )
    }

    /**
     * Extra payment data is built from cart cost, the selected SBP bank and Sber state. This
     * binding feeds PaymentBundleProvider below.
     */
    @Provides
    fun provideOrderRequestPaymentBundleExtraUseCase(
        getCartCostUseCase: GetCartCostUseCase,
        getSelectedSbpBankUseCase: GetSelectedSbpBankUseCase,
        getSberSbasiboStateUseCase: SberStateProvider
    ): GetOrderRequestPaymentBundleExtraUseCase {
        return OrderRequestPaymentBundleExtraImpl(
            getCartCostUseCase = getCartCostUseCase,
            getSelectedSbpBankUseCase = getSelectedSbpBankUseCase,
            getSberSbasiboStateUseCase = getSberSbasiboStateUseCase
        )
    }

    /**
     * The payment bundle adds the selected payment method on top of the extra bundle from the
     * provider above. GetCartCostUseCase is injected both here and into the extra bundle.
     */
    @Provides
    fun provideOrderRequestPaymentBundleUseCase(
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
        getCartCostUseCase: GetCartCostUseCase,
        getOrderRequestPaymentBundleExtraUseCase: GetOrderRequestPaymentBundleExtraUseCase
    ): GetOrderRequestPaymentBundleUseCase {
        return PaymentBundleProvider(
            getSelectedPaymentMethodDtoUseCase = getSelectedPaymentMethodDtoUseCase,
            getCartCostUseCase = getCartCostUseCase,
            getOrderRequestPaymentBundleExtraUseCase = getOrderRequestPaymentBundleExtraUseCase
        )
    }

    /**
     * The error handler receives the status updater type that the subscription handler also takes,
     * a CartChangeListener passed as notifyUserPromocodeProblemUseCase, and the VoidAction that
     * CartUseCaseModule binds to CartCostChangedCommandImpl.
     */
    @Provides
    fun provideHandleCheckPriceForCartErrorUseCase(
        updateOrderCheckStatusUseCase: UpdateOrderCheckStatusUseCase,
        setUserPromocodeOrderCheckErrorStatusUseCase: CartChangeListener,
        notifyCartCostChangedUseCase: VoidAction
    ): HandleCheckPriceForCartErrorUseCase {
        return CheckPriceErrorHandler(
            updateOrderCheckStatusUseCase = updateOrderCheckStatusUseCase,
            notifyUserPromocodeProblemUseCase = setUserPromocodeOrderCheckErrorStatusUseCase,
            notifyCartCostChangedUseCase = notifyCartCostChangedUseCase
        )
    }

    /**
     * Finalization is bound to UserPromocodeResetter, which receives PromocodeConsumer as
     * setUserPromocodeCache and PromocodeProvider as getUserPromocodeCache.
     */
    @Provides
    fun provideHandleCheckPriceForCartFinalizationUseCase(
        setUserPromocodeUseCase: PromocodeConsumer,
        getUserPromocodeUseCase: PromocodeProvider
    ): HandleCheckPriceForCartFinalizationUseCase {
        return UserPromocodeResetter(
            setUserPromocodeCache = setUserPromocodeUseCase,
            getUserPromocodeCache = getUserPromocodeUseCase
        )
    }

    /**
     * Subscription handling needs only UpdateOrderCheckStatusUseCase, the same type the error
     * handler takes. With no scope, each handler receives its own OrderCheckStatusUpdater.
     */
    @Provides
    fun provideHandleCheckPriceForCartSubscriptionUseCase(
        updateOrderCheckStatusUseCase: UpdateOrderCheckStatusUseCase
    ): HandleCheckPriceForCartSubscriptionUseCase {
        return OrderCheckStatusResetter(
            updateOrderCheckStatusUseCase = updateOrderCheckStatusUseCase
        )
    }

    /**
     * Bound as CartPriceResponseHandler and passed to CheckPriceForCartFlow as its success
     * handler.
     */
    @Provides
    fun provideHandleCheckPriceForCartSuccessUseCase(
        cartInteractor: CartInteractor
    ): CartPriceResponseHandler {
        return CartPriceResponseHandlerImpl(
            cartInteractor = cartInteractor
        )
    }

    /**
     * This provider and the three after it all wrap CartInteractor. Their method names do not
     * match the types they bind, so trace a consumer by the return type.
     */
    @Provides
    fun provideCartPriceCheckStatusUseCase(cartInteractor: CartInteractor): ObserveCartItemStatusOnMenuCheckUseCase {
        return CartMenuCheckStatusProvider(cartInteractor = cartInteractor)
    }

    /**
     * ObserveOrderCheckBlockStatusUseCase is served by NextButtonStateProvider, whatever the
     * method name suggests.
     */
    @Provides
    fun provideCartPriceCheckClearUseCase(cartInteractor: CartInteractor): ObserveOrderCheckBlockStatusUseCase {
        return NextButtonStateProvider(cartInteractor = cartInteractor)
    }

    /**
     * ObserveOrderCheckStatusUseCase is served by MenuCheckProcessProvider.
     */
    @Provides
    fun provideCartPriceCheckResetUseCase(cartInteractor: CartInteractor): ObserveOrderCheckStatusUseCase {
        return MenuCheckProcessProvider(cartInteractor = cartInteractor)
    }

    /**
     * This is the UpdateOrderCheckStatusUseCase binding that both the error and subscription
     * handlers above depend on.
     */
    @Provides
    fun provideUpdateOrderCheckStatusUseCase(cartInteractor: CartInteractor): UpdateOrderCheckStatusUseCase {
        return OrderCheckStatusUpdater(cartInteractor = cartInteractor)
    }
}
