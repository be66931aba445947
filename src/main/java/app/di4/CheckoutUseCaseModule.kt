/*
 * Hilt singleton-component module that assembles the order-creation chain from interfaces renamed
 * by import aliases. CreateOrderInteractor gets the orders repository, the request and payment
 * bundle use cases and the auth token use case. It also gets a success handler and an error
 * handler, both provided in this module. The success handler in turn takes the corrected-upsales
 * sender, which is also provided here. Dagger therefore builds the upsales sender first, then the
 * two handlers, then the create-order use case. None of these providers is scoped, so each request
 * for CreateOrderUseCase creates new instances of all four classes.
 */
package app.di4

import app.analytics3.AnalyticsLogger
import app.analytics.EcommerceTracker
import app.analytics.EarnedCrownsStorage
import app.cart.command.IsPositionTrackingAllowedUseCase
import app.cart.domain.PaymentMethodProvider as GetSelectedPaymentMethodDtoUseCase
import app.callbacks2.ItemsProvider as GetCartItemsUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetCrownsAmountForPaymentUseCase
import tasteanalytics.SaveDishIdToTasteMapUseCase
import takeoutoption.ClearTakeOutParkingDataUseCase
import takeoutoption.ClearTakeOutTableNumberUseCase
import auth.GetAuthTokenUseCase
import app.usercar.SelectTakeOutCarUseCase as TryToSaveCarFromCreatedOrderUseCase
import app.feature.interactor.GeofenceController
import app.feature.interactor.LaunchSessionInteractor
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestBundleUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleUseCase
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase
import app.payment.api.SelectedCardLastPayedDateUseCase as SetSelectedForPaymentCardLastPayedDateUseCase
import callbacks.Action as CancelUserPromocodeUseCase
import callbacks.ResultCallback as ConvertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase
import repository.OrdersRepository
import restaurant.GetCurrentRestaurantUseCase
import checkout.orders.CreateOrderInteractor
import checkout.orders.OrderCreationErrorHandler
import checkout.orders.OrderCreationSuccessHandler
import functional.callbacks.SingleSupplier as CreateOrderUseCase
import functional.callbacks.ErrorConsumer as HandleOrderCreationErrorUseCase
import functional.callbacks.OrderToSingleMapper as HandleOrderCreationSuccessUseCase
import functional.callbacks.SimpleAction as SendCorrectedOrderUpsalesUseCase
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.use_case.cartV2_creation.impl.SendCorrectedByResultOrderUpsalesUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CheckoutUseCaseModule {
    /**
     * Arguments are positional, so their order has to follow CreateOrderInteractor's constructor.
     * The two handler parameters resolve to provideOrderCreationSuccessUseCase and
     * provideOrderCreationErrorUseCase below.
     */
    @Provides
    fun provideCreateOrderUseCase(
        ordersRepository: OrdersRepository,
        getOrderRequestPaymentBundleUseCase: GetOrderRequestPaymentBundleUseCase,
        getOrderRequestBundleUseCase: GetOrderRequestBundleUseCase,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        handleOrderCreationSuccessUseCase: HandleOrderCreationSuccessUseCase,
        handleOrderCreationErrorUseCase: HandleOrderCreationErrorUseCase
    ): CreateOrderUseCase {
        return CreateOrderInteractor(
            ordersRepository,
            getOrderRequestPaymentBundleUseCase,
            getOrderRequestBundleUseCase,
            getAuthTokenUseCase,
            handleOrderCreationSuccessUseCase,
            handleOrderCreationErrorUseCase
        )
    }

    /**
     * Binds the ErrorConsumer alias to OrderCreationErrorHandler. Its five inputs are the
     * analytics logger, the promocode cancel action, the cart price check, the mapper from
     * order-create errors to promocode error status and the selected payment method provider. None
     * of these is provided in this module.
     */
    @Provides
    fun provideOrderCreationErrorUseCase(
        analytics: AnalyticsLogger,
        cancelUserPromocodeUseCase: CancelUserPromocodeUseCase,
        checkPriceForCartAsyncUseCase: CheckPriceForCartAsyncUseCase,
        convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase: ConvertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase,
        getSelectedPaymentMethodDtoUseCase: GetSelectedPaymentMethodDtoUseCase
    ): HandleOrderCreationErrorUseCase {
        return OrderCreationErrorHandler(
            analytics,
            cancelUserPromocodeUseCase,
            checkPriceForCartAsyncUseCase,
            convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase,
            getSelectedPaymentMethodDtoUseCase
        )
    }

    /**
     * Binds the OrderToSingleMapper alias to OrderCreationSuccessHandler, which has eighteen
     * dependencies covering orders, profile data, cart, analytics, geofence, launch session,
     * crowns, restaurant, taste map, payment card, take-out car, table and parking data. Only
     * sendCorrectedByResultOrderUpsalesUseCase comes from this module; the rest resolve elsewhere
     * in the graph.
     */
    @Provides
    fun provideOrderCreationSuccessUseCase(
        ordersRepository: OrdersRepository,
        appPrefsForCurrentUserInteractor: ProfileDataInteractor,
        cartInteractor: CartInteractor,
        eCommerceAnalyticsInteractor: EcommerceTracker,
        geofenceInteractor: GeofenceController,
        launchSessionInteractor: LaunchSessionInteractor,
        orderCrownsInteractor: EarnedCrownsStorage,
        getCartItemsUseCase: GetCartItemsUseCase,
        getCrownsAmountForPaymentUseCase: GetCrownsAmountForPaymentUseCase,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        isPositionTrackingAllowedUseCase: IsPositionTrackingAllowedUseCase,
        requestUpdateMyOrdersOnCheckoutUseCase: RequestUpdateMyOrdersOnCheckoutUseCase,
        saveDishIdToTasteMapUseCase: SaveDishIdToTasteMapUseCase,
        sendCorrectedByResultOrderUpsalesUseCase: SendCorrectedOrderUpsalesUseCase,
        setSelectedForPaymentCardLastPayedDateUseCase: SetSelectedForPaymentCardLastPayedDateUseCase,
        tryToSaveCarFromCreatedOrderUseCase: TryToSaveCarFromCreatedOrderUseCase,
        clearTakeOutTableNumberUseCase: ClearTakeOutTableNumberUseCase,
        clearTakeOutParkingDataUseCase: ClearTakeOutParkingDataUseCase
    ): HandleOrderCreationSuccessUseCase {
        // Arguments are positional and must keep the order of OrderCreationSuccessHandler's
        // constructor parameters. Wherever two neighbouring parameters share a type, swapping them
        // would still compile.
        return OrderCreationSuccessHandler(
            ordersRepository,
            appPrefsForCurrentUserInteractor,
            cartInteractor,
            eCommerceAnalyticsInteractor,
            geofenceInteractor,
            launchSessionInteractor,
            orderCrownsInteractor,
            getCartItemsUseCase,
            getCrownsAmountForPaymentUseCase,
            getCurrentRestaurantUseCase,
            isPositionTrackingAllowedUseCase,
            requestUpdateMyOrdersOnCheckoutUseCase,
            saveDishIdToTasteMapUseCase,
            sendCorrectedByResultOrderUpsalesUseCase,
            setSelectedForPaymentCardLastPayedDateUseCase,
            tryToSaveCarFromCreatedOrderUseCase,
            clearTakeOutTableNumberUseCase,
            clearTakeOutParkingDataUseCase
        )
    }

    /**
     * Binds the SimpleAction alias to SendCorrectedByResultOrderUpsalesUseCase, built from
     * analytics storage and the cart items provider. The same cart items provider type is also
     * injected into the success handler above.
     */
    @Provides
    fun provideSendCorrectedOrderUpsalesUseCase(
        analyticsStorageInteractor: AnalyticsStorageInteractor,
        getCartItemsUseCase: GetCartItemsUseCase
    ): SendCorrectedOrderUpsalesUseCase {
        return SendCorrectedByResultOrderUpsalesUseCase(
            analyticsStorageInteractor,
            getCartItemsUseCase
        )
    }
}
