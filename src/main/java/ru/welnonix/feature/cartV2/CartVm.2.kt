package ru.welnonix.feature.cartV2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.mapper.OrderCheckErrorMapper
import ru.welnonix.feature.cartV2.promocode.PromocodeErrorMapper
import ru.welnonix.feature.cartV2.take_out_option.TakeOutOptionUiItemMapper
import app.resources.StringResources
import permissions.PermissionManager
import paymentui.CartPaymentMethodUiItemMapper
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantInfoUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.ObserveCurrentUserCoordinatesUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import crowns.GetCrownBalanceWithCartUseCase
import crowns.GetDishForCrownsWithBalanceUseCase
import crowns.MenuCatalog
import ordercheck.CheckPriceForCartAsyncUseCase
import ordercheck.CheckPriceForCartUseCase
import ordercheck.ObserveCartItemStatusOnMenuCheckUseCase
import ordercheck.ObserveOrderCheckBlockStatusUseCase
import ordercheck.ObserveOrderCheckStatusUseCase
import delivery.ObserveDeliveryAddressUseCase
import delivery.ObserveDeliveryDataUseCase
import location.HasLocationPermissionUseCase
import app.cart.command.CartChangeAction
import app.cart.command.CanShowYandexPlusBadgeUseCase
import app.cart.command.GetDeliveryDataUseCase
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.ObserveCartCostUseCase
import app.cart.command.ObserveCartQuantitiesUseCase
import app.cart.command.SetPositionTrackingAllowedUseCase
import app.callbacks2.Callback
import checkout.CartCrownDishesCheck
import app.callbacks2.CartItemLookup
import checkout.CartUpsaleDownCheck
import checkout.GetCrownsAmountForPaymentUseCase
import app.callbacks2.IsVisibleCheck
import app.callbacks2.ItemsProvider
import app.callbacks2.SberStateListener
import app.callbacks2.SberStateProvider
import app.callbacks2.SingleLoader
import app.callbacks2.VoidAction
import auth.ObserveUserAuthStateUseCase
import cooking.ClearCookingDelayUseCase
import common.counters.IntSource
import appstate.IsFeatureEnabledUseCase
import appstate.ObserveAppVisibilityChangesUseCase
import callbacks.BooleanProvider
import callbacks.CartChangeConsumer
import callbacks.CartChangeListener
import callbacks.PromocodeProvider
import promocode.CartPromocodeObserver
import promocode.PromocodeChangesObserver
import payment.CardBonusBalanceUseCase
import app.cart.domain.CardDeletionLoader
import app.cart.domain.CardObservableProvider
import app.cart.domain.CardsLoader
import payment.IsSelectedPaymentMethodAvailableUseCase
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import app.offers.OffersSingleFetcher
import app.offers.OffersSingleSupplier
import app.offers.WelcomeOfferMaybeAction
import app.callbacks.BooleanGate
import app.callbacks.DateTimeInvoker
import recommendations.CartRecommendationEventStream
import recommendations.RecommendationEventPublisher
import recommendations.RecommendationEventSender
import recommendations.RecommendationsSource
import takeout.GetTakeOutParkingCarUseCase
import takeout.GetTakeOutTableNumberUseCase
import takeout.SetSelectedTakeOutOptionUseCase
import takeout.SetTakeOutParkingDataUseCase
import takeout.SetTakeOutTableNumberUseCase
import sbp.SbpSettingsUseCase
import cards.CardsObserverUseCase
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase
import events.EventsProvider
import app.events.EventHub
import eventhub.createEventHub
import state.store.StateHub
import statehub.createStateHub

/**
 * Cart screen view model created by Hilt. All subscriptions start in init, so they run once per
 * instance and outlive configuration changes, like the view model itself.
 */
@HiltViewModel
class CartVm @Inject constructor(
    @ApplicationContext private val context: Context,
    private val savedInstanceState: SavedStateHandle,
    private val resourceManager: StringResources,
    private val navigator: Navigator,
    private val errorHandler: ErrorHandler,
    private val permissionManager: PermissionManager,
    private val promocodeErrorMapper: PromocodeErrorMapper,
    private val orderCheckErrorMapper: OrderCheckErrorMapper,
    private val cartPaymentMethodUItemMapper: CartPaymentMethodUiItemMapper,
    private val takeOutOptionUiItemMapper: TakeOutOptionUiItemMapper,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val observeCurrentUserCoordinatesUseCase: ObserveCurrentUserCoordinatesUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val observeDeliveryAddressUseCase: ObserveDeliveryAddressUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val notifyCartCostChangedUseCase: VoidAction,
    private val observeDeliveryDataUseCase: ObserveDeliveryDataUseCase,
    private val changeCartItemCountUseCase: CartChangeAction,
    private val getDeliveryDataUseCase: GetDeliveryDataUseCase,
    private val getCartItemsUseCase: ItemsProvider,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val getCartItemUseCase: CartItemLookup,
    private val checkPriceForCartAsyncUseCase: CheckPriceForCartAsyncUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val clearCookingDelayUseCase: ClearCookingDelayUseCase,
    private val observeCartItemStatusOnMenuCheck: ObserveCartItemStatusOnMenuCheckUseCase,
    private val canShowTelnoTiaBlockUseCase: SingleLoader,
    private val getTelnoTiaCashbackPercentageUseCase: IntSource,
    private val setTelnoTiaBlockClosedUseCase: Callback,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
    private val observeCurrentRestaurantInfoUseCase: ObserveCurrentRestaurantInfoUseCase,
    private val getUserPromocodeUseCase: PromocodeProvider,
    private val isUserPromocodeActiveUseCase: BooleanProvider,
    private val observeUserPromocodeOrderCheckErrorStatusUseCase: PromocodeChangesObserver,
    private val observeUserPromocodeOrderCreateErrorStatusUseCase: CartPromocodeObserver,
    private val setPromocodeOrderCheckErrorStatusUseCase: CartChangeListener,
    private val setPromocodeOrderCreateErrorStatusUseCase: CartChangeConsumer,
    private val observePaymentMethodDtoUseCase: CardObservableProvider,
    private val getPreselectedPaymentMethodDtoUseCase: CardDeletionLoader,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer,
    private val createNewCardPaymentMethodDtoUseCase: CardsLoader,
    private val observeCartCostUseCase: ObserveCartCostUseCase,
    private val getCrownsAmountForPaymentUseCase: GetCrownsAmountForPaymentUseCase,
    private val canShowYandexPlusBadgeUseCase: CanShowYandexPlusBadgeUseCase,
    private val observeOrderCheckBlockStatusUseCase: ObserveOrderCheckBlockStatusUseCase,
    private val checkPriceForCartUseCase: CheckPriceForCartUseCase,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val getDeliveryOfferCouponsUseCase: OffersSingleSupplier,
    private val checkWelcomeOfferUseCase: WelcomeOfferMaybeAction,
    private val getSelectedDeferredOrderTimeUseCase: DateTimeInvoker,
    private val isSelectedDeferredTimeIncorrectUseCase: BooleanGate,
    private val getDishForCrownsWithBalanceUseCase: GetDishForCrownsWithBalanceUseCase,
    private val observeCartQuantitiesUseCase: ObserveCartQuantitiesUseCase,
    private val canShowCartUpsaleDownUseCase: CartUpsaleDownCheck,
    private val canShowCartCrownDishesUpUseCase: CartCrownDishesCheck,
    private val getCartRecommendationsUseCase: RecommendationsSource,
    private val observeCartRecommendationEventUseCase: CartRecommendationEventStream,
    private val setCartRecommendationEventStateUseCase: RecommendationEventPublisher,
    private val sendCartRecommendationEventUseCase: RecommendationEventSender,
    private val observeCrownBalanceUseCase: MenuCatalog,
    private val setPositionTrackingAllowedUseCase: SetPositionTrackingAllowedUseCase,
    private val setSelectedTakeOutOptionUseCase: SetSelectedTakeOutOptionUseCase,
    private val setSelectedSbpBankUseCase: SbpSettingsUseCase,
    private val updateSavedCardsInfoUseCase: CardsObserverUseCase,
    private val updateSelectedCardBonusBalanceUseCase: CardBonusBalanceUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val observeAppVisibilityChangesUseCase: ObserveAppVisibilityChangesUseCase,
    private val getMinSberSyrovelBonusesValueUseCase: GetMinSberSyrovelBonusesValueUseCase,
    private val getSberSbasiboStateUseCase: SberStateProvider,
    private val setSberSbasiboStateUseCase: SberStateListener,
    private val isMinOrderPriceForSberSyrovelReachedUseCase: IsVisibleCheck,
    private val getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSyrovelUseCase,
    private val isSelectedPaymentMethodAvailableUseCase: IsSelectedPaymentMethodAvailableUseCase,
    private val getTakeOutTableNumberUseCase: GetTakeOutTableNumberUseCase,
    private val saveTakeOutTableNumberUseCase: SetTakeOutTableNumberUseCase,
    private val getTakeOutParkingDataUseCase: GetTakeOutParkingCarUseCase,
    private val saveTakeOutParkingDataUseCase: SetTakeOutParkingDataUseCase,
) : DisposingVm(), EventsProvider {

    // Starts from a default CartState. Readers such as cartItem take state.value at call time, so
    // they see the latest state.
    private val stateHub = createStateHub(StateHub, CartState())
    private val eventHub = createEventHub(this, EventHub)

    // Looks up the entry in the current diffCartListItems on every call rather than in a copy made
    // at construction. Gives null when the id has no entry. Being a var, the lookup can be
    // replaced from outside.
    override var cartItem: ((Long) -> CartItemWithModifiers?) = { id ->
        stateHub.state.value.diffCartListItems[id]
    }

    // Kotlin runs property initializers and init blocks in source order. Both relays must stay
    // above init; otherwise they are still null when the observers in init subscribe. A
    // PublishRelay keeps no last value and never completes or errors. A value accepted before
    // anyone subscribes is lost.
    private val cartItemsChangesRelay: Relay<CartQuantities> = PublishRelay.create()
    private val useSberSyrovelRelay: Relay<Boolean> = PublishRelay.create()

    // Everything here runs once per view model instance. The cart-open and order-type events at
    // the end are therefore not sent again when the screen is recreated over the same instance.
    init {
        loadState()
        invalidateTelnoTiaBlockStatus()
        initializeCookingDelay()
        updateUserCardsInfo()
        updateRecommendations(true)

        initGeoPositionAllowed()

        observeLocationChanges()
        observeOrderType()
        observeDishCountChanges()
        observeUseSberSyrovelChanges()
        observeOrderCheckStatus()
        observeCurrentOrderTypeChanges()
        observeUserAuthStateChanges()
        observeCartItemStatus()
        observeCurrentRestaurantPromocodeAvailability()
        observeUserPromocodeOrderCreateErrorStatus()
        observeCartCost()
        observeOrderCheckBlockStatus()
        observeCrownsData()
        observeCartQuantities()
        observeCartRecommendationEvent()
        observeAppVisibilityChanges()

        // The analytics and recommendation events go last, after every observer above has
        // subscribed.
        logCartScreenViewEvent()
        sendRecSystemCartOpenEvent()
        sendRecSystemOrderTypeSelectedEvent()
    }
}
