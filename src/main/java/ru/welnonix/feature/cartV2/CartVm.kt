/*
 * Runs the cart screen. It keeps a CartState in stateHub, fills it from cart, payment, address,
 * promocode, crown and recommendation use cases, and sends one-off CartEvent values to the screen
 * through eventHub. The init block loads the saved entry source and the cart items, then
 * subscribes to each data stream. Every subscription folds its values into state with changeState
 * and is registered with connect, so it is disposed together with the view model. Screen actions
 * arrive through the public handle* methods: dish count taps and the bonus switch pass through two
 * PublishRelays that debounce them before a price check, while other actions open dialogs or
 * screens through navigator and handle their results. Payment is a loop: handlePayBtnClick runs a
 * price check, then handlePaymentRequest opens the first dialog or screen still needed, and each
 * of their results calls handlePaymentRequest again with a flag until only the confirmation popup
 * is left.
 */
package ru.welnonix.feature.cartV2

import ru.welnonix.feature.cartV2.take_out_option.ParkingValidator
import analytics.screen.EventSource
import analytics.screen.keyForTakeOutOption
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import app.callbacks2.Callback as SetTelnoTiaBlockClosedUseCase
import app.cart.command.Decrement as DecrementCommand
import app.cart.command.Increment as IncrementCommand
import app.dish.crowns.CrownsDish
import eventflow.EventFlow
import app.order.OrderAction
import app.order.SpecifyPaymentScreenResult
import app.payment3.PaymentMethodState
import app.result.Done
import app.result.LoadState
import app.result.Result
import app.rx2.RxUtils
import rx.observeOnMain as observeOnMainMaybe
import rx.subscribeOnIo as subscribeOnIoMaybe
import app.takeout2.TakeOutOptionUiItem
import bonus.state.BonusPaymentResult
import bonus.state.BonusSelection
import car.CarBundle
import app.callbacks2.VoidAction as NotifyCartCostChangedUseCase
import app.callbacks2.IsEnabledCheck as CanShowCartCrownDishesUpUseCase
import app.callbacks2.IsAvailableCheck as CanShowCartUpsaleDownUseCase
import app.callbacks2.IsEnabledCheck as CartCrownDishesCheck
import app.callbacks2.IsAvailableCheck as CartUpsaleDownCheck
import ru.welnonix.domain.use_case.cartV2.impl.GetCrownsAmountForPaymentUseCase
import com.jakewharton.rxrelay2.Relay
import cartresult.CartRequestResult as OrderCheckResult
import ru.welnonix.domain.use_case.loyalty.impl.GetCrownBalanceWithCartUseCase
import loyalty.GetDishForCrownsWithBalanceUseCase2 as GetDishForCrownsWithBalanceUseCase
import loyalty.MenuCatalog as ObserveCrownBalanceUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import app.rx.ObservableProviderA as ObserveDeliveryAddressUseCase
import app.rx.ObservableProviderB as ObserveDeliveryDataUseCase
import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as DishDetailsMode
import eventhub.createEventHub
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.extensions.toOptional
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveCartItemStatusOnMenuCheckUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckBlockStatusUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import app.cart.domain.CompletablePaymentProvider as CardBonusBalanceUseCase
import app.cart.domain.PaymentMethodSingleSource as IsSelectedPaymentMethodAvailableUseCase
import paymentui.PaymentMethodUiItemMapper as CartPaymentMethodUiItemMapper
import permission.request.BackgroundLocationRequest
import app.permission.PermissionManager2 as PermissionManager
import callbacks.BooleanProvider as IsUserPromocodeActiveUseCase
import promocode.PromocodeChangesObserver as ObserveUserPromocodeOrderCheckErrorStatusUseCase
import recommendation.CartEventsStream as CartRecommendationEventStream
import recommendation.CartEventsStream as ObserveCartRecommendationEventUseCase
import recommendation.RecommendationEventSender as SendCartRecommendationEventUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantInfoUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.ObserveCurrentUserCoordinatesUseCase
import usecase.IsFeatureEnabledUseCase
import usecase.ObserveAppVisibilityChangesUseCase
import ru.welnonix.R
import ru.welnonix.common.analytics.event.ItemsCountEditEvent
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.error.exception.cart.EditedDishNotFound
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus
import ru.welnonix.domain.mapper.DishToCartItemMapper
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState
import ru.welnonix.domain.model.cartV2_payment.sberSyrovelBalance
import ru.welnonix.domain.model.cartV2_payment.isSberbankCard
import ru.welnonix.domain.model.cartV2_payment.updateBonusCount
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.other.ToParkingDeliveryType
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeContentPublic
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import ru.welnonix.feature.cartV2.address.ChooseDeliveryAddressActivity
import ru.welnonix.feature.cartV2.all_crown_dishes.AllCrownDishesActivity
import ru.welnonix.feature.cartV2.confirmation.CartConfirmationSlideDownDialog
import ru.welnonix.feature.cartV2.controllers.address.toDeliveryAddressItem
import ru.welnonix.feature.cartV2.controllers.address.toPickupItem
import ru.welnonix.feature.cartV2.controllers.address.AddressModel
import ru.welnonix.feature.cartV2.controllers.address.formatWorkingHours
import ru.welnonix.feature.cartV2.controllers.notification.NotificationData
import ru.welnonix.feature.cartV2.controllers.offer.WelcomeOfferData
import ru.welnonix.feature.cartV2.controllers.order_details.OrderDetailsUiItemMapper
import ru.welnonix.feature.cartV2.controllers.promocode.PromocodeUiItem
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayItem
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayPickerResult
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayPickerSlideDownDialogV2
import ru.welnonix.feature.cartV2.delivery_grades.DeliveryDataToUiMapper
import ru.welnonix.feature.cartV2.delivery_grades.DeliveryGradesSlideDownDialogV2
import ru.welnonix.feature.cartV2.min_order_price.MinOrderPriceSlideDownDialog
import ru.welnonix.feature.cartV2.min_order_price.PopupResult
import ru.welnonix.feature.cartV2.payment_method.sbp.select.SelectSbpBankSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivity
import ru.welnonix.feature.cartV2.promocode.EnterPromocodeSlideDownDialog
import ru.welnonix.feature.cartV2.promocode.PromocodeError
import ru.welnonix.feature.cartV2.services_fee.ServicesFeeSlideDownDialogV2
import ru.welnonix.feature.cartV2.syrovel.SberSyrovelPickerSlideDownDialog
import ru.welnonix.feature.cartV2.take_out_option.pick.car.PickCarSlideDownDialog
import ru.welnonix.feature.cartV2.take_out_option.pick.table.PickTableSlideDownDialog
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.navigation.MapRouteApplicationsSlideDownDialog
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.DateUtil
import rx.observeOnMain as observeOnMainCompletable
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as runOnIo
import app.rx2.RxUtils.observableOf
import rx.observeOnMain as observeOnMainObservable
import rx.subscribeOnIo as subscribeOnIoObservable
import rx.observeOnMain
import rx.observeOnMain as observeOnMainSingle
import app.rx2.RxUtils.scheduleAfterDelay
import rxutils.subscribeAndRun
import rx.subscribeOnIo
import rx.subscribeOnIo as subscribeOnIoSingle
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase
import app.callbacks2.IsVisibleCheck as IsMinOrderPriceForSberSyrovelReachedUseCase
import app.callbacks2.SberStateListener as SetSberSbasiboStateUseCase
import usecase.SbpSettingsUseCase
import cookingdelay.ClearCookingDelayUseCase
import auth.ObserveUserAuthStateUseCase
import app.resources.StringResources
import app.rx.ObservableProviderA
import app.rx.ObservableProviderB
import app.callbacks.BooleanGate
import app.callbacks.DateTimeInvoker
import app.payment.api.CardsObserverUseCase
import app.permission.PermissionManager2
import recommendation.CartEventsStream
import recommendation.RecommendationEventPublisher
import recommendation.RecommendationEventSender
import recommendation.RecommendationsSource
import usecase.SbpSettingsUseCase as SetSelectedSbpBankUseCase
import statehub.createStateHub
import takeoutoption.GetTakeOutParkingCarUseCase
import takeoutoption.GetTakeOutTableNumberUseCase
import takeoutoption.SetSelectedTakeOutOptionUseCase
import takeoutoption.SetTakeOutParkingDataUseCase
import takeoutoption.SetTakeOutTableNumberUseCase
import common.counters.IntSource
import permission.HasLocationPermissionUseCase
import loyalty.GetCrownBalanceWithCartUseCase2
import loyalty.GetDishForCrownsWithBalanceUseCase2
import loyalty.MenuCatalog
import events.EventsProvider
import cart.CartItemUi
import app.events.EventHub
import app.cart.command.CanShowYandexPlusBadgeUseCase
import app.cart.command.CartChangeAction
import app.cart.command.GetDeliveryDataUseCase
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.ObserveCartCostUseCase
import app.cart.command.ObserveCartQuantitiesUseCase
import app.cart.command.SetPositionTrackingAllowedUseCase
import callbacks.BooleanProvider
import callbacks.CartChangeConsumer
import callbacks.CartChangeListener
import callbacks.PromocodeProvider
import promocode.CartPromocodeObserver
import promocode.PromocodeChangesObserver
import state.store.StateHub
import app.callbacks2.Callback
import app.callbacks2.CartItemLookup
import app.callbacks2.IsAvailableCheck
import app.callbacks2.IsEnabledCheck
import app.callbacks2.IsVisibleCheck
import app.callbacks2.ItemsProvider
import app.callbacks2.SberStateListener
import app.callbacks2.SberStateProvider
import app.callbacks2.SingleLoader
import app.callbacks2.SingleSource
import app.callbacks2.VoidAction
import app.offers.OffersSingleFetcher
import app.offers.OffersSingleSupplier
import app.offers.WelcomeOfferMaybeAction
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import app.cart.domain.CardDeletionLoader
import app.cart.domain.CardObservableProvider
import app.cart.domain.CardsLoader
import app.cart.domain.CompletablePaymentProvider
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import app.cart.domain.PaymentMethodSingleSource
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.mapper.OrderCheckErrorMapper
import ru.welnonix.feature.cartV2.promocode.PromocodeErrorMapper
import ru.welnonix.feature.cartV2.take_out_option.TakeOutOptionUiItemMapper
import paymentui.PaymentMethodUiItemMapper
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import events.EventsProvider as CartScreenContract
import app.util.optional.getOrNull

/**
 * All collaborators come from Hilt. savedInstanceState must hold an EventSource under
 * KEY_SOURCE_DATA, because loadState in init throws without it. The class is both the state owner,
 * as a DisposingVm of CartState, and the EventsProvider from which the screen reads events through
 * observeEvents.
 */
@HiltViewModel
@StabilityInferred(parameters = 0)
class CartVm @Inject constructor(
    @ApplicationContext private val context: Context,
    private val savedInstanceState: SavedStateHandle,
    private val resourceManager: StringResources,
    private val navigator: Navigator,
    private val errorHandler: ErrorHandler,
    private val permissionManager: PermissionManager2,
    private val promocodeErrorMapper: PromocodeErrorMapper,
    private val orderCheckErrorMapper: OrderCheckErrorMapper,
    private val cartPaymentMethodUItemMapper: PaymentMethodUiItemMapper,
    private val takeOutOptionUiItemMapper: TakeOutOptionUiItemMapper,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val observeCurrentUserCoordinatesUseCase: ObserveCurrentUserCoordinatesUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase2,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val observeDeliveryAddressUseCase: ObservableProviderA,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val notifyCartCostChangedUseCase: VoidAction,
    private val observeDeliveryDataUseCase: ObservableProviderB,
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
    private val getCrownsAmountForPaymentUseCase: SingleSource,
    private val canShowYandexPlusBadgeUseCase: CanShowYandexPlusBadgeUseCase,
    private val observeOrderCheckBlockStatusUseCase: ObserveOrderCheckBlockStatusUseCase,
    private val checkPriceForCartUseCase: CheckPriceForCartUseCase,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val getDeliveryOfferCouponsUseCase: OffersSingleSupplier,
    private val checkWelcomeOfferUseCase: WelcomeOfferMaybeAction,
    private val getSelectedDeferredOrderTimeUseCase: DateTimeInvoker,
    private val isSelectedDeferredTimeIncorrectUseCase: BooleanGate,
    private val getDishForCrownsWithBalanceUseCase: GetDishForCrownsWithBalanceUseCase2,
    private val observeCartQuantitiesUseCase: ObserveCartQuantitiesUseCase,
    private val canShowCartUpsaleDownUseCase: IsAvailableCheck,
    private val canShowCartCrownDishesUpUseCase: IsEnabledCheck,
    private val getCartRecommendationsUseCase: RecommendationsSource,
    private val observeCartRecommendationEventUseCase: CartEventsStream,
    private val setCartRecommendationEventStateUseCase: RecommendationEventPublisher,
    private val sendCartRecommendationEventUseCase: RecommendationEventSender,
    private val observeCrownBalanceUseCase: MenuCatalog,
    private val setPositionTrackingAllowedUseCase: SetPositionTrackingAllowedUseCase,
    private val setSelectedTakeOutOptionUseCase: SetSelectedTakeOutOptionUseCase,
    private val setSelectedSbpBankUseCase: SbpSettingsUseCase,
    private val updateSavedCardsInfoUseCase: CardsObserverUseCase,
    private val updateSelectedCardBonusBalanceUseCase: CompletablePaymentProvider,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val observeAppVisibilityChangesUseCase: ObserveAppVisibilityChangesUseCase,
    private val getMinSberSyrovelBonusesValueUseCase: GetMinSberSyrovelBonusesValueUseCase,
    private val getSberSbasiboStateUseCase: SberStateProvider,
    private val setSberSbasiboStateUseCase: SberStateListener,
    private val isMinOrderPriceForSberSyrovelReachedUseCase: IsVisibleCheck,
    private val getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSyrovelUseCase,
    private val isSelectedPaymentMethodAvailableUseCase: PaymentMethodSingleSource,
    private val getTakeOutTableNumberUseCase: GetTakeOutTableNumberUseCase,
    private val saveTakeOutTableNumberUseCase: SetTakeOutTableNumberUseCase,
    private val getTakeOutParkingDataUseCase: GetTakeOutParkingCarUseCase,
    private val saveTakeOutParkingDataUseCase: SetTakeOutParkingDataUseCase,
) : DisposingVm<CartState>(), EventsProvider {

    // Each request and result key pair is handed to navigator.showDialogForResult together with
    // the dialog it belongs to, so each pair routes one dialog's result to one handler in this
    // class.
    private companion object {
        const val CART_CHANGE_RESULT_DEBOUNCE_MS = 350L

        /**
         * Initial delay and period that match the cooking delay timer in
         * startCookingDelayInvalidationTimer, which ticks at once and then every 1000 ms.
         */
        const val COOKING_DELAY_INVALIDATION_INITIAL_DELAY_MS = 0L
        const val COOKING_DELAY_INVALIDATION_INTERVAL_MS = 1000L

        const val SCREEN_CLOSE_DELAY_MS = 300L

        const val MAX_CROWN_DISHES_TO_DISPLAY = 4

        /**
         * Welcome offer threshold. updateWelcomeOfferInformer subtracts the cart total with fees
         * from the same value, 34900. A total of 30000 leaves 4900 still to reach, while a total
         * of 40000 gives -5100 and marks the threshold as reached.
         */
        const val MIN_SUM_FOR_AVAILABLE_WELCOME_OFFER_KOPECKS = 34900L

        /**
         * Upper bound on the crown dishes shown. loadDishForCrownsData keeps at most this many
         * affordable dishes, and observeCrownsData trims to the same number with take(4) whenever
         * the balance changes.
         */
        private const val DISHES_COUNT = 4

        /**
         * Debounce window for the bonus switch in observeUseSberSyrovelChanges. Toggles less than
         * 350 ms apart collapse into the last position, so only one state write and one price
         * check follow.
         */
        private const val INPUT_DEBOUNCE_MILLISECONDS = 350L

        /**
         * Fragment result keys for the minimum order price dialog opened by
         * showMinOrderPriceDialog. Its result reaches handleMinOrderPriceResult.
         */
        private const val REQUEST_KEY = "REQUEST_KEY_MIN_ORDER_SUM"
        private const val RESULT_KEY = "RESULT_KEY_MIN_ORDER_SUM"

        /**
         * Keys for the order confirmation dialog from showCartConfirmationPopup. Its results go to
         * handleCartConfirmationResult.
         */
        private const val REQUEST_KEY_EMPTY_CART_CONFIRMATION = "REQUEST_KEY_CART_CONFIRMATION"
        private const val RESULT_KEY_EMPTY_CART_CONFIRMATION = "RESULT_KEY_CART_CONFIRMATION"

        /**
         * Keys for the table number picker opened by openPickTableDialog. The result is the chosen
         * table number as a String, or null.
         */
        private const val REQUEST_KEY_TABLE = "request_key_table_number"
        private const val RESULT_KEY_TABLE = "result_key_table_number"

        /**
         * Keys for the car picker opened by openPickCarDialog. The result is a CarBundle, or null.
         */
        private const val CAR_PICK_REQUEST_KEY = "request_key_car_picker"
        private const val RESULT_KEY_CAR_GRID = "result_key_car_picker"

        /**
         * Shared by both uses of showSberSyrovelPicker, one from handleSberSyrovelClick and one
         * from the payment flow. Only the result handler passed in differs between them.
         */
        const val KEY_REQUEST_BONUS_PICKER = "request_key_bonus_picker"
        const val KEY_RESULT_BONUS_PICKER = "result_key_bonus_picker"
        /**
         * Keys for the SBP bank list from showSelectSbpBankPopup. handleSelectSbpBankResult
         * receives the chosen bank, or null.
         */
        const val REQUEST_KEY_SELECT_SBP_BANK = "REQUEST_KEY_SELECT_SBP_BANK"
        const val RESULT_KEY_SELECT_SBP_BANK = "RESULT_KEY_SELECT_SBP_BANK"
        /**
         * Wait in milliseconds before handlePaymentRequest is re-entered after the payment screen
         * opened by showSpecifyPaymentMethodScreenForPayment returns a Success.
         */
        const val SPECIFY_PAYMENT_ACTIVITY_DELAY = 300L

        // Задержка перед обработкой результата экрана выбора способа оплаты, мс
        const val RESULT_DELAY = 300L
    }

    // Kotlin runs property initializers and init blocks in source order. Both relays must stay
    // above init; otherwise they are still null when the observers in init subscribe. A
    // PublishRelay keeps no last value and never completes or errors. A value accepted before
    // anyone subscribes is lost.
    // PublishRelay never completes or errors, so one failing value cannot end the stream for later
    // cart changes. It keeps no values and delivers each one only to observers subscribed at that
    // moment. A value accepted before anyone subscribes is dropped.
    // Поток изменений позиций корзины
    private val cartItemsChangesRelay = PublishRelay.create<CartItemAction>()
    // Carries switch positions from handleSberSyrovelSwitchHandle. observeUseSberSyrovelChanges
    // debounces them, writes useBonuses into state, pushes the bonus state to
    // setSberSbasiboStateUseCase and runs one price check for each settled value.
    private val useSberSyrovelRelay = PublishRelay.create<Boolean>()

    /**
     * Holds the cart screen state: the pickup or delivery address, the selected payment method and the
     * SberSyrovel bonus switch.
     */
    override val stateHub: StateHub<CartState> = createStateHub(this, StateHub, CartState())
    // Carries one-off events to the screen through observeEvents: closing, showing the menu and
    // error messages. They are emitted rather than stored in CartState, so a message never becomes
    // part of a later state.
    private val eventHub = createEventHub(this, EventHub)

    // Re-reads a cart entry by its local id and wraps it for the UI. It yields null when the cart
    // no longer holds that id. Every caller then skips its state update.
    private val cartItem: (LocalId) -> CartItemUi? = { localId ->
        getCartItemUseCase.findCartItem(localId)?.let { CartItemToUiMapper.getCartUIWrapper(it) }
    }

    /**
     * Cart screen view model created by Hilt. All subscriptions start in init, so they run once per
     * instance and outlive configuration changes, like the view model itself.
     */
    // Everything here runs once per view model instance. The cart-open and order-type events at
    // the end are therefore not sent again when the screen is recreated over the same instance.
    init {
        // loadState must run first. It throws IllegalStateException when KEY_SOURCE_DATA is
        // missing, and it sets source and isGeoPositionAllowed, which initGeoPositionAllowed and
        // sendRecSystemCartOpenEvent read further down.
        loadState()
        invalidateTelnoTiaBlockStatus()
        // Runs before observeUserAuthStateChanges and observeCurrentOrderTypeChanges subscribe, so
        // it reads isAuthorized and orderType as they stand after loadState. The timer from
        // startCookingDelayInvalidationTimer recomputes the value later.
        initializeCookingDelay()
        // Puts the payment block into Loading, refreshes the saved cards and then calls
        // initializePaymentMethod. Observation of the selected payment method starts there, not
        // here.
        updateUserCardsInfo()
        // The first recommendations load asks for cached data. Later loads, started by cart
        // quantity changes, pass false.
        updateRecommendations(true)

        // Hands the permission-based flag that loadState stored to the position tracking use case,
        // so tracking matches the state from the start.
        initGeoPositionAllowed()

        // Each observe* call subscribes once and registers its disposable. They run independently,
        // but some write the same fields: the address is written by observeOrderType,
        // observeLocationChanges and observeOrderCheckBlockStatus, and the last emission decides
        // what the screen shows.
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

        // Logged after the subscriptions above, so any state they set synchronously on subscribe
        // is included in the event together with the cart total and delivery cost.
        logCartScreenViewEvent()
        sendRecSystemCartOpenEvent()
        // Sends only for take-out orders with a selected option. For delivery, or when no option
        // is selected, it does nothing.
        sendRecSystemOrderTypeSelectedEvent()
    }

    // Adds the composite coupon that matches a delivery offer. The first coupon whose root dish id
    // equals offer.id and whose isAvailable is true is added as a CART_PROMO item and logged. When
    // none matches, nothing is added, yet the cart is still repriced.
    private fun onDeliveryOfferCoupons(
        offer: CartDeliveryOfferItem,
        listComposite: List<CouponAssemblyContent>,
    ) {
        listComposite.firstOrNull { it.rootDish.id.value == offer.id && it.isAvailable }
            ?.let {
                cartInteractor.addOrderItem(DishToCartItemMapper.getCartItemFromCoupon(it), SourceType.CART_PROMO)
                cartAnalyticsLogger.logClickDeliveryOfferEvent(it.rootDish.name)
            }
        checkCartPrice()
    }

    // The activity result itself is not read. The cart is repriced and the crown dishes are
    // reloaded, so the list is computed again against the cart after the crown dish was added.
    private fun onCrownDishAdded(result: ActivityResult) {
        checkCartPrice()
        loadDishForCrownsData()
    }

    // EditedDishNotFound becomes a formatted message that carries the missing dish id. It is sent
    // as a PromocodeErrorEvent, the same event type the promocode alerts use. Any other error goes
    // to errorHandler.
    private fun onChangeDishError(e: Throwable) {
        if (e is EditedDishNotFound) {
            val message = Message(
                resourceManager.getFormattedString(
                    R.string.error_edited_dish_not_found,
                    e.id.toString()
                )
            )
            eventHub.emit(CartEvent.PromocodeErrorEvent(message))
        } else {
            errorHandler.onError(e)
        }
    }

    // Builds the route dialog with the current coordinates as the start and the pickup coordinates
    // as the end. handleBuildRouteClick builds the same dialog with named arguments.
    private fun mapRouteDialog(
        currentCoordinates: Coordinates,
        pickupCoordinates: Coordinates,
    ): AppCompatDialogFragment {
        return MapRouteApplicationsSlideDownDialog.newInstance(
            currentCoordinates,
            pickupCoordinates
        )
    }

    // Builds the authentication intent tagged with EventSource.CART_V2.
    private fun authIntent(context: Context): Intent {
        return AuthenticationActivity.createDefaultIntent(context, EventSource.CART_V2)
    }

    // The launcher's context is not used; the view model's own context builds the intent.
    private fun couponAssemblyIntent(coupon: KingClubCouponDish, context: Context): Intent {
        return CouponAssemblyActivity.createIntent(this.context, SourceType.LOYALTY_PROGRAM, coupon, eventSource = EventSource.CART_V2)
    }

    // Reads state.deliveryData when navigator invokes the provider passed in
    // handleDeliveryGradesInfoClick, so the dialog gets the delivery data current at that moment.
    private fun deliveryGradesDialog(): AppCompatDialogFragment {
        return DeliveryGradesSlideDownDialogV2.newInstance(state.deliveryData)
    }

    private fun cookingDelayDialog(): AppCompatDialogFragment {
        return CookingDelayPickerSlideDownDialogV2.newInstance()
    }

    private fun CartState.withCartBtnVisible(): CartState = copy(isCartButtonVisible = true)

    private fun CartState.withCartBtnHidden(): CartState = copy(isCartButtonVisible = false)

    // Applies one cart change result to the visible lists. OK and MERGE replace the refreshed item
    // in both dishes and upsales. The two RULE_*_EXCEEDED statuses replace it only in dishes, so
    // the upsale copy keeps its previous fields. REMOVED drops the item from both lists, or closes
    // the screen when the cart is now empty. Any other status, NONE included, leaves state
    // unchanged.
    private fun handleCartChangeResult(
        cartItem: CartItemUi,
        cartChangeResultModel: CartChangeContentLocal,
    ) {
        when (cartChangeResultModel.changeStatus) {
            CartChangeResultStatus.OK, CartChangeResultStatus.MERGE -> {
                // cartItem is the UI copy from before the command, so the entry is re-read from
                // the cart to get the new count. coerceDishCount then sets isMaxCountReached
                // against the crown balance with the cart taken into account.
                this.cartItem(cartItem.localId)?.let { updatedItem ->
                    updatedItem.coerceDishCount(getCrownBalanceWithCart())?.let {
                        changeState { _ ->
                            replaceCartItem(it).replaceUpsaleItem(it)
                        }
                    }
                }
            }

            CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED -> {
                this.cartItem(
                    cartItem.localId
                )?.let {
                    it.coerceDishCount(getCrownBalanceWithCart())?.let {
                        changeState { _ ->
                            replaceCartItem(it)
                        }
                    }
                }
            }

            CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED -> {
                this.cartItem(cartItem.localId)?.let { updatedItem ->
                    updatedItem.coerceDishCount(getCrownBalanceWithCart())?.let {
                        changeState { _ ->
                            replaceCartItem(it)
                        }
                    }
                }
            }

            CartChangeResultStatus.REMOVED -> {
                // handleDishCountChange has already applied the command, so removing the last item
                // leaves the cart empty at this point. The screen then closes instead of showing
                // an empty list.
                if (isCartEmpty()) {
                    handleCloseAction()
                } else {
                    changeState {
                        removeCartItem(cartItem).removeUpsaleItem(cartItem)
                    }
                }
            }

            else -> Unit
        }
    }

    // Both Finished failures are reported only after NewSlideDownView.dismissDelay() completes.
    // Success publishes Done.Success under REQUEST_KEY_CART and then closes the screen. Any other
    // result is ignored.
    internal fun handleCartConfirmationResult(result: OrderCheckResult) {
        when (result) {
            is OrderCheckResult.Finished.Other -> connect(
                NewSlideDownView.dismissDelay().subscribeAndRun {
                    errorHandler.onError(result.error)
                }
            )

            is OrderCheckResult.Finished.OrderCheck -> connect(
                NewSlideDownView.dismissDelay().subscribeAndRun {
                    showOrderCheckErrorMessage(result.resultCode)
                }
            )

            is OrderCheckResult.Success -> {
                setResult(Done.Success)
                handleCloseAction()
            }

            else -> Unit
        }
    }

    // A null result changes nothing. Otherwise the returned delay is stored even when isError is
    // set, and in that case an error message is sent as well.
    internal fun handleCookingDelayPickerResult(result: CookingDelayPickerResult?) {
        result?.let {
            changeState { _ ->
                copy(
                    cookingDelay = it.cookingDelay
                )
            }
            if (result.isError) {
                val message = Message(resourceManager.getString(R.string.order_cooking_delay_error))
                eventHub.emit(CartEvent.OrderCheckErrorEvent(message))
            }
        }
    }

    // Logs only for a delivery address that is unavailable; pickup addresses never log. It runs on
    // every address write, so each repeated unavailable emission logs again.
    private fun handleAddressChanged(address: AddressModel) {
        (address as? AddressModel.Delivery)?.let {
            if (!it.isAvailable) {
                cartAnalyticsLogger.logAddressUnavailableEvent()
            }
        }
    }

    // Result codes returned by the address change screen
    private fun handleAddressChangeResult(result: ActivityResult?, openedForPayment: Boolean) {
        val resultCode = result?.resultCode
        // Branch order matters. When the screen was opened for payment, code 11 continues the
        // payment through handlePayBtnClick with the same result. Otherwise codes 11 and 12 only
        // rerun the price check and show the message mapped from its result code. Code 10 opens
        // the menu. A null result or any other code does nothing.
        when {
            openedForPayment && resultCode == 11 -> handlePayBtnClick(result)

            resultCode == 11 || resultCode == 12 -> {
                connect(checkPriceForCart().subscribe { json ->
                    showOrderCheckErrorMessage(json.result)
                })
            }

            resultCode == 10 -> eventHub.emit(CartEvent.ShowMenuEvent)
        }
    }

    // Runs before the decrement reaches the relay. The position sent to the recommendation system
    // is therefore the item's index in state.dishes before the change, or -1 when no equal item is
    // found there.
    private fun handleDishCountDecrement(cartItem: CartItemUi) {
        cartAnalyticsLogger.logDishCountEditEvent(cartItem, ItemsCountEditEvent.CountType.MINUS)
        sendRemoveFromCartRecSystemEvent(cartItem, state.dishes.indexOf(cartItem))
        // A crown-priced item triggers a crown dish load only when no crown dishes have been
        // loaded yet. A count of 1 means this decrement removes the last unit of a recommended
        // item, which is logged as an upsale delete.
        if (cartItem.coronasPrice > 0 && state.crownDishesFull.isEmpty()) {
            loadDishForCrownsData()
        } else if (cartItem.isFromRecommends && cartItem.rootDish.count == 1) {
            cartAnalyticsLogger.logUpsaleDeleteEvent(cartItem)
        }
    }

    // Turns a screen action into a cart command and returns it paired with the item. Increment and
    // Decrement move the count by one. Remove decrements by the whole count: a count of 3 becomes
    // Decrement(localId, 3), which empties the item in one command. It is called from the relay
    // chain, so the command runs as soon as the action is accepted.
    internal fun handleDishCountChange(event: CartItemAction): Pair<CartItemUi, CartChangeContentLocal> {
        val cartItem = event.cartItem
        return cartItem to when (event) {
            is CartItemAction.Increment -> changeCartItemCountUseCase.applyCommand(
                IncrementCommand(cartItem.localId, 1)
            )

            is CartItemAction.Decrement -> changeCartItemCountUseCase.applyCommand(
                DecrementCommand(cartItem.localId, 1)
            )

            is CartItemAction.Remove -> changeCartItemCountUseCase.applyCommand(
                DecrementCommand(cartItem.localId, cartItem.rootDish.count)
            )
        }
    }

    // When the cart has items, the async price check starts. When the cart is empty, no request is
    // made and only a cost change notification is sent.
    private fun checkCartPrice() {
        if (!isCartEmpty()) {
            checkPriceForCartAsyncUseCase()
        } else {
            notifyCartCostChangedUseCase()
        }
    }

    // Checks the price for the payment method stored in state at call time, which may be null. The
    // work runs on IO and the result is observed on the main thread.
    private fun checkPriceForCart(): Single<CheckPriceResponseJson> {
        return checkPriceForCartUseCase.checkPriceForCart(state.paymentMethodDto)
            .subscribeOnIo()
            .observeOnMain()
    }

    // Picks the delivery or pickup wording from the current order type. invalidatePromocode uses
    // it as the error text when promocodes are not available.
    private fun getPromocodeUnavailableText(): String? {
        return resourceManager.getString(
            if (isDelivery()) R.string.promocode_unavailable_delivery
            else R.string.promocode_unavailable_pickup
        )
    }

    // Falls back to an empty DeliveryData. startWith in observeOrderType therefore always gets a
    // non-null item, which RxJava 2 requires.
    private fun getDeliveryData(): DeliveryData {
        return getDeliveryDataUseCase() ?: DeliveryData()
    }

    // Treats a missing balance as 0. With that balance, every crown-priced item is marked as
    // having reached its maximum.
    private fun getCrownBalanceWithCart(): Long {
        return getCrownBalanceWithCartUseCase() ?: 0L
    }

    // Maps the cart's current items to UI wrappers. loadState applies coerceDishCount to the
    // result.
    private fun getCartItems(): List<CartItemUi> {
        return CartItemToUiMapper.getCartUIWrappers(getCartItemsUseCase())
    }

    // Reads the balance once and applies it to every item, so the whole list is checked against a
    // single balance value.
    private fun List<CartItemUi>.coerceDishCount(): List<CartItemUi> {
        val crownBalanceWithCart = getCrownBalanceWithCart()
        return map { it.coerceDishCount(crownBalanceWithCart) }
    }

    // Logs the plus tap and sends an add-to-cart event for the item.
    private fun handleDishCountIncrement(cartItem: CartItemUi) {
        cartAnalyticsLogger.logDishCountEditEvent(cartItem, ItemsCountEditEvent.CountType.PLUS)
        sendAddToCartRecSystemEvent(cartItem)
    }

    // Only offer items log when removed. Other removals send nothing from here.
    private fun handleDishCountRemove(cartItem: CartItemUi) {
        if (cartItem.isOffer) {
            cartAnalyticsLogger.logPromotionUnavailableCloseEvent()
        }
    }

    // Вход на поповеро ввода промокода
    private fun enterPromocodeItemClickState(it: CartState) =
        it.copy(
            isPromocodePopupOpened = true,
        )

    private fun createEnterPromocodeDialog() = EnterPromocodeSlideDownDialog.newInstance()

    // Closing is deferred by NewSlideDownView.DELAY and then handled by
    // handleEnterPromocodePopupClose.
    private fun scheduleEnterPromocodePopupClose() {
        RxUtils.scheduleAfterDelay(NewSlideDownView.DELAY) {
            handleEnterPromocodePopupClose()
        }
    }

    // if dialog closed
    private fun handleEnterPromocodePopupClose() {
        // The flag is cleared in the same update as the error and before invalidatePromocode runs.
        // invalidatePromocode returns early while isPromocodePopupOpened is true, so it would not
        // rebuild the block if the flag were still set.
        changeState {
            it.copy(
                isPromocodePopupOpened = false,
                promocodeErrorType = PromocodeError.NoError,
            )
        }
        invalidatePromocode()
    }

    // A null result is ignored. Success re-enters handlePaymentRequest after
    // NewSlideDownView.DELAY with ignoreMinOrderPrice = true, which skips the minimum price branch
    // that opened this dialog. RequestShowMenu opens the menu, and Cancel does nothing.
    internal fun handleMinOrderPriceResult(result: PopupResult?) {
        when (result) {
            null -> return
            is PopupResult.Success -> {
                connect(
                    RxUtils.scheduleAfterDelay(NewSlideDownView.DELAY) { handlePaymentRequest(ignoreMinOrderPrice = true) },
                )
            }

            is PopupResult.RequestShowMenu -> showMenu()
            is PopupResult.Cancel -> Unit
        }
    }

    // State codes: 0 - started, 1 - completed, -1 - failed
    private fun handleOrderCheckStatusUpdates(status: CartInteractor.MenuCheckProcessState) {
        // Any state value other than 0, 1 or -1 is ignored.
        when (status.state) {
            0 -> {
                changeState(false) {
                    it.copy(
                        orderCheckUiState = LoadState.Loading,
                    )
                }
            }
            1 -> {
                changeState(false) {
                    // The SberSyrovel selection is cleared when a finished menu check reports the
                    // minimum is not reached. A selection never outlives a check below the
                    // threshold.
                    val isMinOrderPriceForSberSyrovelReached = isMinOrderPriceForSberSyrovelReachedUseCase()
                    val sberSbasiboState =
                        if (!isMinOrderPriceForSberSyrovelReached) {
                            it.sberSbasiboState.copy(useBonuses = false)
                        } else {
                            it.sberSbasiboState
                        }
                    // minOrderPrice is read from cartInteractor.minOrderSumMenuCheck at the moment
                    // the check finishes.
                    it.copy(
                        sberSbasiboState = sberSbasiboState,
                        minOrderPrice = cartInteractor.minOrderSumMenuCheck,
                        isSberSyrovelMinOrderPriceReached = isMinOrderPriceForSberSyrovelReached,
                        orderCheckUiState = LoadState.Success,
                    )
                }
            }
            -1 -> {
                // The error may be null. In that case nothing is reported, yet orderCheckUiState
                // still becomes Error(null).
                val error = status.error
                error?.let { errorHandler.onError(it) }
                changeState(false) {
                    it.copy(
                        orderCheckUiState = LoadState.Error(error),
                    )
                }
            }
        }
    }

    // Handles the result code of the order price check
    private fun handlePayBtnClickResult(
        result: ActivityResult?,
        json: CheckPriceResponseJson,
    ) {
        // Codes 2, 4, 6 and 65536 show the order check message from orderCheckErrorMapper. Codes
        // 1024 and 32768 put a notification into state, which stays there until
        // onCloseNotification. Code 8192 sends a message with two strings as a
        // PromocodeErrorEvent. Any other code continues with handlePaymentRequest and passes the
        // original activity result along.
        when (json.result) {
            2, 4, 6 -> {
                showOrderCheckErrorMessage(json.result)
            }

            1024 -> {
                changeState {
                    it.copy(
                        notificationData = NotificationData(resourceManager.getString(2131951785)),
                    )
                }
            }

            8192 -> {
                val message =
                    Message(
                        resourceManager.getString(2131951818),
                        resourceManager.getString(2131951817),
                    )
                eventHub.emit(CartEvent.PromocodeErrorEvent(message))
            }

            32768 -> {
                changeState {
                    it.copy(
                        notificationData = NotificationData(resourceManager.getString(2131951892)),
                    )
                }
            }

            65536 -> {
                showOrderCheckErrorMessage(json.result)
            }

            else -> {
                handlePaymentRequest(result)
            }
        }
    }

    private fun handlePayBtnClickError(error: Throwable) {
        errorHandler.onError(error)
    }

    /**
     * Checks run in order and the first match wins. Address problems come before the minimum
     * price, then the payment method, the SBP bank and SberSyrovel. The confirmation popup opens
     * only when nothing earlier applies.
     */
    private fun handlePaymentRequest(
        result: ActivityResult? = null,
        isSbpBankSelected: Boolean = false,
        isSberSbasiboSelected: Boolean = false,
        ignoreMinOrderPrice: Boolean = false,
    ) {
        val address = state.address
        when {
            isDelivery() &&
                (!address.isAvailable || address.isBlockedByMenuCheck) -> {
                showAddressChooseScreen(
                    openedForPayment = true,
                )
            }

            !isDelivery() &&
                (!address.isAvailable || address.isBlockedByMenuCheck) -> {
                // For pickup, the restaurant list opens only when no activity result was passed
                // in. A call that carries the result of the address or restaurant screen stops
                // here without opening any dialog.
                if (result == null) {
                    showRestaurantsMap(openedForPayment = true)
                }
            }

            // The minimum order price applies to delivery only. The minimum price dialog's Success
            // re-enters with ignoreMinOrderPrice = true so that this branch is passed.
            isDelivery() && !state.isMinOrderPriceReached && !ignoreMinOrderPrice -> {
                showMinOrderPriceDialog()
            }

            // With no method chosen, the payment screen opens in PAY mode. Its Success re-enters
            // with isSberSbasiboSelected taken from the screen's result.
            state.paymentMethodDto == null -> {
                showSpecifyPaymentMethodScreenForPayment()
            }

            // handleSelectSbpBankResult re-enters with isSbpBankSelected = true. It does not pass
            // isSberSbasiboSelected, so the SberSyrovel branch below is not taken on that path.
            state.paymentMethodDto is PaymentMethodDto.Sbp && !isSbpBankSelected -> {
                showSelectSbpBankPopup()
            }

            // isSberSbasiboSelected is true only on a re-entry from
            // showSpecifyPaymentMethodScreenForPayment. The bonus picker then opens in PayBonus
            // mode.
            isSberSbasiboSelected && state.hasEnoughSberSyrovelToPay -> {
                showSberSyrovelPayment()
            }

            else -> {
                showCartConfirmationPopup()
            }
        }
    }

    // Applies a bonus picker result. Accept turns bonuses on with the selected amount and marks
    // the state as user edited. Decline turns them off. Closed and null leave the state as it is.
    // Both changing branches push the new state to setSberSbasiboStateUseCase and then refresh
    // crownsAmount.
    internal fun handleSberSpasipoPickResult(result: BonusPaymentResult?) {
        when (result) {
            null -> return
            is BonusPaymentResult.Accept -> {
                changeState {
                    val sberSbasiboState =
                        state.sberSbasiboState.copy(
                            useBonuses = true,
                            withdrawAmount = result.selectedBonusValue,
                            isUserEdited = true,
                        )
                    // The use case is notified inside the changeState lambda, before the new state
                    // is stored in stateHub.
                    setSberSbasiboStateUseCase.onStateChanged(sberSbasiboState)
                    it.copy(
                        sberSbasiboState = sberSbasiboState,
                    )
                }
                updateCrownsCount()
            }
            BonusPaymentResult.Closed -> Unit
            BonusPaymentResult.Decline -> {
                changeState {
                    val sberSbasiboState = state.sberSbasiboState.copy(useBonuses = false)
                    setSberSbasiboStateUseCase.onStateChanged(sberSbasiboState)
                    it.copy(
                        sberSbasiboState = sberSbasiboState,
                    )
                }
                updateCrownsCount()
            }
        }
    }

    // A null result means the list closed without a choice, and the payment flow stops. A chosen
    // bank is stored. After NewSlideDownView.DELAY, handlePaymentRequest runs again with
    // isSbpBankSelected = true so the bank branch is passed.
    internal fun handleSelectSbpBankResult(result: SbpBank?) {
        if (result == null) {
            return
        }
        setSelectedSbpBankUseCase.selectBank(result)
        connect(
            RxUtils.scheduleAfterDelay(NewSlideDownView.DELAY) { handlePaymentRequest(isSbpBankSelected = true) },
        )
    }

    private fun createServicesFeeDialog() = ServicesFeeSlideDownDialogV2.newInstance()

    // Opens the screen in SELECT mode with the specify-block source.
    // showSpecifyPaymentMethodScreenForPayment opens the same screen in PAY mode from the pay
    // button.
    private fun createSpecifyPaymentMethodIntent(context: Context) =
        SpecifyPaymentMethodActivity.createIntent(
            context,
            OrderAction.SELECT,
            SpecifyPaymentMethodNavigationSource.SPECIFY_PAYMENT_METHOD_BLOCK,
        )

    // Reads the SpecifyPaymentScreenResult stored under "EXTRA_SCREEN_RESULT". From API 33 the
    // class-typed getSerializableExtra is used; below that, the untyped call is followed by an as?
    // cast that yields null for any other type. A missing intent, extra or cartCheckResult ends
    // the handling here. Otherwise the Result overload near the end of the class handles it.
    private fun handleSpecifyPaymentMethodScreenResult(activityResult: ActivityResult?) {
        val screenResult: SpecifyPaymentScreenResult? =
            activityResult?.data?.let { data ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra("EXTRA_SCREEN_RESULT", SpecifyPaymentScreenResult::class.java)
                } else {
                    data.getSerializableExtra("EXTRA_SCREEN_RESULT") as? SpecifyPaymentScreenResult
                }
            }
        screenResult?.cartCheckResult?.let { handleSpecifyPaymentMethodScreenResult(it) }
    }

    // Called only after the is-check in handleSpecifyPaymentMethodScreenResult(Result), so the
    // cast matches the actual type.
    private fun reportSpecifyPaymentError(result: Result) {
        errorHandler.onError((result as Result.Finished.Other).error)
    }

    // Same rule as above: only reached for a Result.Finished.OrderCheck.
    private fun showSpecifyPaymentCheckError(result: Result) {
        showOrderCheckErrorMessage((result as Result.Finished.OrderCheck).result)
    }

    // Rebuilds the take-out items from takeOutOptionUiItemMapper. Each caller runs it right after
    // setSelectedTakeOutOptionUseCase.
    private fun takeOutOptionUiItemsState(it: CartState) =
        it.copy(
            takeOutOptionUiItems = takeOutOptionUiItemMapper.getUiItems(),
        )

    // Writes the permission answer into state and into the tracking use case together, so both
    // hold the same value. The value is false when the request was denied.
    private fun applyGeoPositionAllowed(isAllowed: Boolean) {
        changeState {
            copyStateWithGeoPosition(isAllowed, this)
        }
        setPositionTrackingAllowedUseCase.setPositionTracking(isAllowed)
    }

    private fun copyStateWithGeoPosition(
        isAllowed: Boolean,
        cartState: CartState
    ) = cartState.copy(
        isGeoPositionAllowed = isAllowed
    )

    // Used when the user turns tracking off. handleTakeOutOptionGeoPositionToggleClick also passes
    // false to the tracking use case in that case.
    private fun copyStateWithoutGeoPosition(cartState: CartState) = cartState.copy(
        isGeoPositionAllowed = false
    )

    // Records the upsale in analytics storage with the dish's public id as a number, its name, the
    // "НОВАЯ КОРЗИНА" source label and the actual price, then logs the add event.
    private fun handleUpsaleAddEvent(cartItem: CartItemUi) {
        analyticsStorageInteractor.addUpSale(
            cartItem.rootDish.publicId.toLong(),
            cartItem.rootDish.name,
            "НОВАЯ КОРЗИНА",
            cartItem.rootDish.price.actualPriceAsLong
        )
        cartAnalyticsLogger.logUpsaleAddEvent(cartItem)
    }

    // An OK result with a local id refreshes only the upsale entry. Any other result with a local
    // id goes through handleCartChangeResult; MERGE, for example, refreshes both lists. With no
    // local id, nothing changes.
    private fun handleUpsaleAddResult(cartItem: CartItemUi, result: CartChangeContentLocal) {
        val localId = result.localId
        if (localId != null && result.changeStatus == CartChangeResultStatus.OK) {
            this.cartItem(localId)
                ?.coerceDishCount(getCrownBalanceWithCart())
                ?.let { item -> changeState { replaceUpsaleItem(item) } }
        } else localId?.let {
            handleCartChangeResult(cartItem, result)
        }
    }

    // While the promocode popup is open, nothing happens. With the popup closed, NO_ERROR clears
    // the error. Any other status is stored as an OrderCheck error and shown as an alert, and the
    // stored status is then reset to NO_ERROR.
    private fun handleUserPromocodeOrderCheckErrorStatus(status: PromocodeRepository.PromocodeStatus) {
        if (state.isPromocodePopupOpened || status == PromocodeRepository.PromocodeStatus.NO_ERROR) {
            if (!state.isPromocodePopupOpened) {
                changeState {
                    copy(
                        promocodeErrorType = PromocodeError.NoError
                    )
                }
            }
        } else {
            changeState {
                copy(
                    promocodeErrorType = PromocodeError.OrderCheck(status)
                )
            }
            showPromocodeErrorAlert()
            setPromocodeOrderCheckErrorStatusUseCase.onCartChanged(PromocodeRepository.PromocodeStatus.NO_ERROR)
        }
    }

    // Opens the payment screen in SELECT mode with YANDEX_PAY_BLOCK as the navigation source. Its
    // results go to handleSpecifyPaymentMethodScreenResult.
    private fun createTelnoTiaPaymentMethodIntent(context: Context): Intent {
        val source = SpecifyPaymentMethodNavigationSource.YANDEX_PAY_BLOCK
        val intent = SpecifyPaymentMethodActivity.createIntent(
            context,
            OrderAction.SELECT,
            source
        )
        return intent
    }

    private fun initGeoPositionAllowed() {
        setPositionTrackingAllowedUseCase.setPositionTracking(state.isGeoPositionAllowed)
    }

    // Stores the unwrapped cooking delay. It is null when invalidateCookingDelay does not apply to
    // the current user and order type.
    private fun initializeCookingDelay() {
        changeState { copy(cookingDelay = invalidateCookingDelay().getOrNull()) }
    }

    // Has two start paths. A stored method is checked for availability: if it is available, its
    // bonus balance is refreshed; otherwise the selection is cleared. With no stored method, the
    // preselected one is stored, and an empty or failing lookup falls back to creating a new-card
    // method. observePaymentMethodDtoChanges starts once the chosen chain delivers.
    private fun initializePaymentMethod() {
        val selectedPaymentMethodDto = getSelectedPaymentMethodDtoUseCase()
        if (selectedPaymentMethodDto != null) {
            val success = isSelectedPaymentMethodAvailableUseCase.resolve(selectedPaymentMethodDto.paymentMethod)
                .flatMapCompletable {
                    if (it == true) updateSelectedCardBonusBalanceUseCase()
                    else Completable.fromCallable { setSelectedPaymentMethodDtoUseCase.accept(null) }
                }
                .subscribe { observePaymentMethodDtoChanges() }
            connect(success)
        } else {
            val success = getPreselectedPaymentMethodDtoUseCase()
                .doOnSuccess { setSelectedPaymentMethodDtoUseCase.accept(it as PaymentMethodDto) }
                .switchIfEmpty(createNewCardPaymentMethodDtoUseCase())
                .onErrorResumeNext(createNewCardPaymentMethodDtoUseCase())
                .subscribe { observePaymentMethodDtoChanges() }
            connect(success)
        }
    }

    // Gives a value only for an authorized user whose order type is neither DELIVERY nor
    // KING_DRIVE_PARKING; otherwise it returns an empty Optional. A deferred time flagged as
    // incorrect is cleared, an error message is emitted and Empty is returned. With no deferred
    // time the result is Empty; otherwise it is a Time holding the time string separated by ":".
    private fun invalidateCookingDelay(): Optional<CookingDelayItem> {
        val deferredOrderTime = getSelectedDeferredOrderTimeUseCase()
        var result: CookingDelayItem? = null
        if (state.isAuthorized && state.orderType != DeliveryOrderType.DELIVERY && state.orderType != DeliveryOrderType.KING_DRIVE_PARKING) {
            if (isSelectedDeferredTimeIncorrectUseCase()) {
                clearCookingDelayUseCase()
                val message = Message(
                    resourceManager.getString(2131951779)
                )
                eventHub.emit(CartEvent.OrderCheckErrorEvent(message))
                result = CookingDelayItem.Empty
            } else result = if (deferredOrderTime == null) CookingDelayItem.Empty else CookingDelayItem.Time(
                DateUtil.getSymbolSeparatedTimeString(
                    deferredOrderTime,
                    ":"
                )
            )
        }
        return result.toOptional()
    }

    // Rebuilds the promocode block and returns at once while the popup is open. Example: with
    // promocodes allowed, no error and no active user promocode, showPromoService is true but
    // descriptionVisible is false, so the fallback string is shown. An unauthorized user gets
    // promocode = null. An active user promocode also replaces the bonus state with copy(false)
    // and pushes it to the use case.
    private fun invalidatePromocode() {
        if (state.isPromocodePopupOpened) return

        val oldPromocodeUi = state.promocode ?: PromocodeUiItem()
        val userPromocodeIsActive = isUserPromocodeActiveUseCase()
        // showPromoService needs isPromocodeAvailable and an error status other than
        // PROMOCODE_IS_NOT_AVAILABLE. descriptionVisible also needs an active promocode or an
        // error.
        val showPromoService =
            state.isPromocodeAvailable && state.promocodeErrorType.status != PromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_AVAILABLE
        val descriptionVisible = showPromoService && (userPromocodeIsActive || state.promocodeErrorType !is PromocodeError.NoError)
        val newUnauthData = if (state.isAuthorized) {
            val userDescription = getUserPromocodeUseCase().description
            val description = if (descriptionVisible && userDescription.isNotEmpty()) userDescription else null
            oldPromocodeUi.copy(
                description = description ?: resourceManager.getString(2131951886),
                errorText = if (!state.isPromocodeAvailable) getPromocodeUnavailableText().orEmpty() else promocodeErrorMapper.getPromocodeErrorText(state.promocodeErrorType, isDelivery()),
                isEnabled = showPromoService
            )
        } else null
        var sberSbasiboState = state.sberSbasiboState
        if (userPromocodeIsActive) {
            sberSbasiboState = state.sberSbasiboState.copy(false)
            setSberSbasiboStateUseCase.onStateChanged(sberSbasiboState)
        }
        // The delivery grades get the promocode flag only when a user promocode is active and
        // cartCostWithDiscount is null. An active promocode with a discounted price gives false.
        changeState(false) {
            copy(
                isPromocodeApplied = userPromocodeIsActive,
                sberSbasiboState = sberSbasiboState,
                promocode = newUnauthData,
                deliveryGradesUi = DeliveryDataToUiMapper.getDeliveryGradesCartUi(
                    this.deliveryData,
                    cartInteractor.totalCartPrice,
                    userPromocodeIsActive &&
                            this@CartVm.state.cartCost.cartCostWithDiscount == null
                )
            )
        }
    }

    // Loads on IO whether the block may be shown. True fills in the cashback percentage; false or
    // null sets it to null. It runs again after the block is closed and after a Success from the
    // payment screen.
    private fun invalidateTelnoTiaBlockStatus() {
        val cashbackPercent: (Boolean) -> Unit = {
            changeState { _ ->
                copy(
                    telnoTiaCashbackPercentage = if (it == true) getTelnoTiaCashbackPercentageUseCase() else null
                )
            }
        }
        val disposable = canShowTelnoTiaBlockUseCase()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe { isAllowed -> cashbackPercent(isAllowed == true) }
        connect(disposable)
    }

    private fun isCartEmpty() = isCartEmptyUseCase()

    private fun isDelivery() = isDeliveryOrderTypeSelectedUseCase()

    // Loads the crown balance and the dishes. The shimmer shows only when showShimmer is true, and
    // doFinally clears the loading flag after success, error or disposal. Example: a balance of
    // 300 and prices 100, 500, 250, 300, 50 and 200 leave 100, 250, 300 and 50 after the filter
    // and take(4). crownDishesFull keeps all six for later filtering by observeCrownsData.
    private fun loadDishForCrownsData(showShimmer: Boolean = false) {
        val disposable = getDishForCrownsWithBalanceUseCase.invoke()
            .subscribeOnIoMaybe()
            .observeOnMainMaybe()
            .doOnSubscribe {
                changeState { copy(isCrownDishesLoading = showShimmer) }
            }
            .doFinally {
                changeState { copy(isCrownDishesLoading = false) }
            }
            .subscribe({ data ->
                val balance = data.first
                // Only dishes affordable with the current crown balance are shown
                val dishes = data.second
                    .filter { it.coronasPrice <= balance }
                    .take(DISHES_COUNT)
                changeState {
                    copy(
                        crownDishesFull = data.second,
                        crownDishes = dishes.toDishesForCrown(),
                        crownBalance = balance,
                    )
                }
            }, errorHandler::onError)

        connect(disposable)
    }

    // Throws IllegalStateException through error() when the source is missing.
    // isCrownDishesLoading copies isAuthorized from the state being copied, so it starts true only
    // if that state already marks the user as authorized. The geo flag reflects whether the
    // background location request for this source is granted.
    private fun loadState() {
        val sourceData = savedInstanceState.get<EventSource>("KEY_SOURCE_DATA")
            ?: error("KEY_SOURCE_DATA must not be null")
        changeState {
            copy(
                source = sourceData,
                dishes = getCartItems().coerceDishCount(),
                takeOutOptionUiItems = takeOutOptionUiItemMapper.getUiItems(),
                isPromocodeApplied = isUserPromocodeActiveUseCase(),
                showUpsaleDown = canShowCartUpsaleDownUseCase(),
                showCrownDishesUp = canShowCartCrownDishesUpUseCase(),
                isCrownDishesLoading = isAuthorized,
                isGeoPositionAllowed = permissionManager.isGranted(
                    BackgroundLocationRequest(
                        sourceData
                    )
                )
            )
        }
    }

    private fun logAuthStart() {
        cartAnalyticsLogger.logAuthStartScreenViewEvent()
        cartAnalyticsLogger.saveSourceForAuthByYandexSelectedEvent()
    }

    private fun logCartScreenViewEvent() {
        cartAnalyticsLogger.logCartScreenViewEvent(
            state,
            cartInteractor.totalCartPrice.actualPriceAsLong,
            cartInteractor.deliveryCost.actualPriceAsLong
        )
    }

    // Only true values pass the filter, so each time the stream reports true, the cart is
    // repriced.
    private fun observeAppVisibilityChanges() {
        val disposable = observeAppVisibilityChangesUseCase()
            .filter { it }
            .subscribe {
                checkCartPrice()
            }

        connect(disposable)
    }

    // The first emitted cost is dropped. Each later cost is paired with a freshly fetched crowns
    // amount, and identical pairs are filtered out. For a selected card with isSberbankCard, the
    // bonus counts are recomputed against the new cart cost. The welcome offer informer is
    // refreshed after every accepted change.
    private fun observeCartCost() {
        val disposable = observeCartCostUseCase()
            .skip(1)
            .flatMapSingle { cost ->
                (getCrownsAmountForPaymentUseCase() as Single<Long>)
                    .map { Pair(cost, it) }
            }
            .subscribeOnIo()
            .observeOnMain()
            .distinctUntilChanged()
            .subscribe { (cartCost, crownsAmount) ->
                changeState(false) {
                    val sberSbasiboState = if (this@CartVm.state.paymentMethodDto.isSberbankCard) {
                        this.sberSbasiboState.updateBonusCount(
                            syrovelMinBonusesToPay = sberSyrovelMinBonusesToPay,
                            bonusBalance = paymentMethodDto.sberSyrovelBalance,
                            cartCost = cartCost.cartCost.toLong()
                        )
                    } else {
                        this.sberSbasiboState
                    }
                    val shouldShowYandexPlusBadge = canShowYandexPlusBadgeUseCase.hasCashbackReward(cartCost.totalCartAmount)
                    copy(
                        cartCost = cartCost,
                        crownsAmount = crownsAmount,
                        sberSbasiboState = sberSbasiboState,
                        isYandexPlusBonusesAvailable = shouldShowYandexPlusBadge,
                    )
                }
                updateWelcomeOfferInformer()
            }

        connect(disposable)
    }

    // A menu check emits a mixed list. CartItemUi entries replace their counterparts after
    // coerceDishCount, and the first CartDeliveryOfferItem becomes offer. An emission with no
    // offer item sets offer to null.
    private fun observeCartItemStatus() {
        val disposable = observeCartItemStatusOnMenuCheck()
            .subscribe { changes ->
                changeState {
                    this.replaceCartItems(
                        changes.filterIsInstance<CartItemUi>().coerceDishCount()
                    ).copy(
                        offer = changes.filterIsInstance<CartDeliveryOfferItem>()
                            .firstOrNull()
                    )
                }
            }

        connect(disposable)
    }

    // Every quantity change reloads recommendations with isFromCache = false. An error goes to
    // errorHandler and ends this subscription.
    private fun observeCartQuantities() {
        val disposable = observeCartQuantitiesUseCase()
            .observeOnMain()
            .subscribe({
                updateRecommendations()
            }, errorHandler::onError)

        connect(disposable)
    }

    // Each recommendation event is sent on its own. A failed send is reported quietly and turned
    // into completion, so one failure does not end the outer stream and later events are still
    // sent.
    private fun observeCartRecommendationEvent() {
        val disposable = observeCartRecommendationEventUseCase()
            .flatMapCompletable { sendCartRecommendationEventUseCase.sendEvent(it).doOnError(errorHandler::onErrorQuiet).onErrorComplete() }
            .subscribe()

        connect(disposable)
    }

    // combineLatest waits until both streams have emitted once. After that, every emission
    // recomputes the balance from getCrownBalanceWithCartUseCase, and the emitted values
    // themselves are ignored. An unchanged balance is filtered out. A new balance re-filters
    // crownDishesFull: a drop from 300 to 200 removes a dish priced at 250. An error ends the
    // stream after clearing the loading flag.
    private fun observeCrownsData() {
        Observable.combineLatest(
            observeCrownBalanceUseCase(),
            observeCartQuantitiesUseCase(),
            BiFunction { _: Optional<*>, _: CartChangeContentPublic ->
                getCrownBalanceWithCartUseCase() ?: 0L
            }
        )
            .distinctUntilChanged()
            .observeOnMainObservable()
            .subscribe(
                { totalBalance ->
                    val bestCrownDishes = (state as CartState)
                        .crownDishesFull
                        .filter { dish -> dish.coronasPrice <= totalBalance }
                        .take(4)
                    changeState {
                        copy(
                            crownDishes = bestCrownDishes.toDishesForCrown(),
                            crownBalance = totalBalance,
                            isCrownDishesLoading = false
                        )
                    }
                },
                { error ->
                    errorHandler.onError(error)
                    changeState {
                        copy(isCrownDishesLoading = false)
                    }
                }
            )
            .connect()
    }

    // Stores each distinct order type. Repeats of the same type cause no update.
    private fun observeCurrentOrderTypeChanges() {
        observeCurrentOrderTypeUseCase()
            .distinctUntilChanged()
            .subscribe { orderType ->
                changeState(false) {
                    copy(orderType = orderType)
                }
            }
            .connect()
    }

    // The block shows when the restaurant allows promocodes or the PROMOCODE_IS_ALWAYS_ON user
    // feature is on, so false plus true gives true. The feature flag is read once, when this
    // method runs, so later changes to it are not seen here. Each update also rebuilds the
    // promocode block.
    private fun observeCurrentRestaurantPromocodeAvailability() {
        Observable.combineLatest(
            observeCurrentRestaurantInfoUseCase().map { restaurantInfo -> restaurantInfo.canUsePromocode() },
            observableOf(isFeatureEnabledUseCase.isUserFeatureEnabled(FeatureType.PROMOCODE_IS_ALWAYS_ON)),
            BiFunction<Boolean, Boolean, Boolean> { promocodeByRestaurant, alwaysOn ->
                promocodeByRestaurant || alwaysOn
            }
        ).subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { needToShowPromocodeForCurrentRestaurant ->
                changeState {
                    copy(isPromocodeAvailable = needToShowPromocodeForCurrentRestaurant)
                }
                invalidatePromocode()
            }
            .connect()
    }

    // Each action is applied to the cart at once in map, and its result updates state in doOnNext
    // before the debounce. The debounce then passes only the last result of a burst: three taps
    // within 350 ms give three state updates and one price check. A burst whose last result is
    // NONE triggers no check.
    private fun observeDishCountChanges() {
        cartItemsChangesRelay
            .map(::handleDishCountChange)
            .doOnNext { (cartItem, result) ->
                handleCartChangeResult(cartItem = cartItem, cartChangeResultModel = result)
            }
            .debounce(350L, TimeUnit.MILLISECONDS)
            .subscribeOnIoObservable()
            .doOnNext { wrappedItemResult ->
                val result = wrappedItemResult.second
                if (result.changeStatus != CartChangeResultStatus.NONE) {
                    checkCartPrice()
                }
            }
            .subscribe()
            .connect()
    }

    // defer evaluates the permission once per subscription. Each coordinate update is therefore
    // paired with the permission value read at subscribe time; onResume refreshes that value
    // separately.
    private fun observeLocationChanges() {
        Observable.combineLatest(
            Observable.defer {
                observableOf(hasLocationPermissionUseCase())
            },
            observeCurrentUserCoordinatesUseCase(),
            BiFunction<Boolean, Coordinates, Pair<Boolean, Coordinates>>(::Pair)
        )
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { locationPair ->
                updateAddressState(
                    locationPair.first,
                    currentCoordinates = locationPair.second
                )
            }
            .connect()
    }

    // Stores each block reason, then refreshes the address. The blocked flag is read from state
    // after the reason is stored, and the current restaurant supplies pickup availability and
    // formatted working hours. updateAddressState applies only the blocked flag to a delivery
    // address.
    private fun observeOrderCheckBlockStatus() {
        observeOrderCheckBlockStatusUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { blockReason ->
                changeState(false) {
                    copy(checkPriceBlockStatus = blockReason)
                }
                val restaurant = getCurrentRestaurantUseCase()
                val workingHours = restaurant.formatWorkingHours(context)
                val pickUpOrderAvailable = restaurant.isPickUpOrderAvailable
                updateAddressState(
                    isBlockedByMenuCheck = (state as CartState).isAddressBlockedByMenuCheck,
                    isAvailable = pickUpOrderAvailable,
                    workTime = workingHours
                )
            }
            .connect()
    }

    // withLatestFrom drops status updates that arrive before the promocode status stream has
    // emitted once. The promocode error and block are handled only when a check finishes or fails,
    // not when it starts.
    private fun observeOrderCheckStatus() {
        val disposable = observeOrderCheckStatusUseCase()
            .withLatestFrom(observeUserPromocodeOrderCheckErrorStatusUseCase.observePromocodes(), BiFunction { processState: CartInteractor.MenuCheckProcessState, promocodeStatus: PromocodeStatus ->
                processState to promocodeStatus
            })
            .subscribe { (processState, userPromocodeOrderCheckError) ->
                handleOrderCheckStatusUpdates(processState)
                if (processState.state != 0) {
                    handleUserPromocodeOrderCheckErrorStatus(
                        userPromocodeOrderCheckError
                    )
                    invalidatePromocode()
                }
            }
        connect(disposable)
    }

    // The address source is chosen once, when this method runs: the restaurant stream for pickup,
    // or the stream of address plus delivery data for delivery. A later switch of order type does
    // not swap the stream here.
    private fun observeOrderType() {
        // Only present addresses pass. An empty Optional leaves the previous address in state.
        val addressObservable =
            (observeDeliveryAddressUseCase() as Observable<Optional<UserDeliveryAddress>>)
                .filter(Optional<UserDeliveryAddress>::isPresent)
                .map(Optional<UserDeliveryAddress>::get)
        // startWith seeds the current delivery data, so the first address emission does not wait
        // for a delivery data update.
        val deliveryDataObservable =
            (observeDeliveryDataUseCase() as Observable<DeliveryData>).startWith(
                getDeliveryData(),
            )
        val deliveryAddressObservable =
            Observable
                .combineLatest(addressObservable, deliveryDataObservable) { it, data ->
                    return@combineLatest it to data
                }.map<AddressModel> {
                    val deliveryData = it.second
                    val pickupTime =
                        resourceManager.getFormattedString(
                            R.string.format_delivery_time,
                            deliveryData.minTime.toString(),
                            deliveryData.maxTime.toString(),
                        )
                    // The time text needs both bounds: minTime 30 and maxTime 45 give the
                    // formatted range. If either bound is null, the ?: turns the null branch into
                    // "".
                    val time =
                        if (deliveryData.minTime != null && deliveryData.maxTime != null) pickupTime else null
                            ?: ""
                    // updateDeliveryGradesInfo runs as a side effect inside map, once per combined
                    // emission.
                    updateDeliveryGradesInfo(deliveryData)
                    it.first.toDeliveryAddressItem(time, state.isAuthorized)
                }
        val pickupRestaurantObservable =
            observeCurrentRestaurantUseCase()
                .map<AddressModel> { it.toPickupItem(context) }

        val isDelivery = isDelivery()
        val addressObservableForRestaurant =
            if (!isDelivery) pickupRestaurantObservable else deliveryAddressObservable

        val disposable =
            addressObservableForRestaurant
                .distinctUntilChanged()
                .subscribe {
                    changeState { state -> state.copy(address = it) }
                    handleAddressChanged(it)
                }
        connect(disposable)
    }

    // Applies each payment method emission. The UI item is written early only while the block
    // still shows Loading; later emissions write it together with the rest. For a non-null card
    // with isSberbankCard, the bonus state is rebuilt from the card balance and the current cart
    // cost. Otherwise a previous non-EMPTY state is kept, or a fresh one is used.
    private fun observePaymentMethodDtoChanges() {
        (observePaymentMethodDtoUseCase() as Observable<PaymentMethodDto>)
            .subscribe { cardDto ->
                val card: PaymentMethodDto? = cardDto
                val paymentMethodUiItem = cartPaymentMethodUItemMapper.map(card)
                if (state.paymentMethodUiItem is PaymentMethodState.Loading) {
                    changeState(false) {
                        it.copy(paymentMethodUiItem = paymentMethodUiItem)
                    }
                }
                val prevState = getSberSbasiboStateUseCase()
                val minSberSyrovelBonusesValue = getMinSberSyrovelBonusesValueUseCase()
                val newState: SberSbasiboState = when {
                    card.isSberbankCard && card != null -> {
                        SberSbasiboState().updateBonusCount(
                            syrovelMinBonusesToPay = minSberSyrovelBonusesValue,
                            bonusBalance = card.sberSyrovelBalance,
                            cartCost = cartInteractor.getCartCost().cartCost.toLong()
                        )
                    }

                    card.isSberbankCard && prevState != SberSbasiboState.EMPTY -> {
                        prevState
                    }

                    else -> {
                        SberSbasiboState()
                    }
                }
                // Bonuses already in use are switched off when the balance is under the minimum:
                // useBonuses true, a balance of 400 and a minimum of 500 give useBonuses = false.
                val newState2 = if (prevState.useBonuses &&
                    card.sberSyrovelBalance < minSberSyrovelBonusesValue
                ) {
                    newState.copy(useBonuses = false)
                } else {
                    newState
                }
                setSberSbasiboStateUseCase.onStateChanged(newState2)
                changeState(false) { currState ->
                    currState.copy(
                        paymentMethodDto = card,
                        paymentMethodUiItem = paymentMethodUiItem,
                        sberSbasiboState = newState2,
                        sberSyrovelMinOrderPrice = getMinOrderPriceForSberSyrovelUseCase(),
                        sberSyrovelMinBonusesToPay = minSberSyrovelBonusesValue,
                        isSberSyrovelMinOrderPriceReached = isMinOrderPriceForSberSyrovelReachedUseCase()
                    )
                }
            }.also { connect(it) }
    }

    // concatMap runs one price check at a time, in the order of the settled values. Errors can
    // only come from the check, since the relay never fails. retry then resubscribes to the relay,
    // so the switch keeps working after a failed check.
    private fun observeUseSberSyrovelChanges() {
        useSberSyrovelRelay
            .debounce(INPUT_DEBOUNCE_MILLISECONDS, TimeUnit.MILLISECONDS)
            .doOnNext { useBonuses ->
                changeState {
                    it.copy(sberSbasiboState = it.sberSbasiboState.copy(useBonuses = useBonuses))
                }
                setSberSbasiboStateUseCase.onStateChanged(state.sberSbasiboState)
            }
            .concatMap { checkPriceForCart().toObservable() }
            .subscribeOnIoObservable()
            .doOnError {
                // The price check failed, so the bonus switch is turned back
                changeState {
                    it.copy(sberSbasiboState = it.sberSbasiboState.copy(useBonuses = !it.sberSbasiboState.useBonuses))
                }
                setSberSbasiboStateUseCase.onStateChanged(state.sberSbasiboState)
                errorHandler.onError(it)
            }.retry().subscribe().also { connect(it) }
    }

    // Crown dishes load with the shimmer only on a switch from not authorized to authorized, as
    // seen in state. On logout the loading flag is cleared, and changeStateAfter empties the crown
    // data.
    private fun observeUserAuthStateChanges() {
        connect(
            observeUserAuthStateUseCase()
                .distinctUntilChanged()
                .subscribe { authorized ->
                    if (authorized && !state.isAuthorized) {
                        loadDishForCrownsData(true)
                    }
                    changeState(false) {
                        copy(
                            isAuthorized = authorized,
                            isCrownDishesLoading = isCrownDishesLoading && authorized,
                        )
                    }
                },
        )
    }

    private fun showMenu() {
        eventHub.emit(CartEvent.ShowMenuEvent)
    }

    // Stores the source for the geolocation dialog analytics, then opens the restaurant list for a
    // result. openedForPayment later decides whether that result continues the payment or only
    // reprices the cart.
    private fun showRestaurantsMap(openedForPayment: Boolean = false) {
        cartAnalyticsLogger.saveSourceForGeolocationDialogViewEvent(EventSource.CART_V2)
        navigator.showActivityForResult(
            { context ->
                RestaurantSelectActivity.createIntent(
                    context,
                    openedForResult = true,
                    source = EventSource.CART_V2,
                )
            },
            { result -> handleRestaurantsMapResult(openedForPayment, result) },
        )
    }

    // Every result, whatever its code, goes to handleAddressChangeResult together with
    // openedForPayment.
    private fun showAddressChooseScreen(openedForPayment: Boolean = false) {
        navigator.showActivityForResult(
            ActivityResultContracts.StartActivityForResult(),
            ChooseDeliveryAddressActivity.Companion::createIntent,
        ) { result -> handleAddressChangeResult(result, openedForPayment) }
    }

    // Opens the dish dialog in Edit mode with the CART_V2 event source. sourceType defaults to
    // null.
    private fun openEditDishScreen(
        selectedDish: IDish,
        sourceType: SourceType? = null,
    ) {
        navigator.showDialog(
            {
                DishDetailsSlideDownDialog.newInstance(
                    DishDetailsMode.Edit,
                    sourceType,
                    EventSource.CART_V2,
                    selectedDish,
                )
            },
            DishDetailsSlideDownDialog.TAG,
        )
    }

    private fun showMinOrderPriceDialog() {
        navigator.showDialogForResult(
            { MinOrderPriceSlideDownDialog.create() },
            MinOrderPriceSlideDownDialog.TAG,
            REQUEST_KEY,
            RESULT_KEY,
            ::handleMinOrderPriceResult,
        )
    }

    private fun showCartConfirmationPopup() {
        navigator.showDialogForResult(
            { CartConfirmationSlideDownDialog.newInstance() },
            CartConfirmationSlideDownDialog.TAG,
            REQUEST_KEY_EMPTY_CART_CONFIRMATION,
            RESULT_KEY_EMPTY_CART_CONFIRMATION,
            ::handleCartConfirmationResult,
        )
    }

    // Nothing is emitted for a null code, or when the mapper has no message for that code and
    // order type.
    private fun showOrderCheckErrorMessage(resultCode: Int?) {
        if (resultCode != null) {
            val errorMessage = orderCheckErrorMapper.getErrorMessage(resultCode, isDelivery())
            if (errorMessage != null) {
                eventHub.emit(CartEvent.OrderCheckErrorEvent(errorMessage))
            }
        }
    }

    // Builds the alert from the current promocodeErrorType, so callers store the error in state
    // before calling it.
    private fun showPromocodeErrorAlert() {
        val promocodeErrorMessage =
            promocodeErrorMapper.getPromocodeErrorMessage(state.promocodeErrorType, isDelivery())
        if (promocodeErrorMessage != null) {
            eventHub.emit(CartEvent.PromocodeErrorEvent(promocodeErrorMessage))
        }
    }

    // distinctUntilChanged passes a run of identical statuses only once.
    private fun observeUserPromocodeOrderCreateErrorStatus() {
        connect(
            observeUserPromocodeOrderCreateErrorStatusUseCase
                .observeCartPromocode()
                .distinctUntilChanged()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe { errorStatus ->
                    when (errorStatus) {
                        PromocodeStatus.NO_ERROR -> {
                            changeState {
                                copy(promocodeErrorType = PromocodeError.NoError)
                            }
                        }

                        // Any other status is shown to the user, then the stored status is reset
                        else -> {
                            changeState {
                                copy(promocodeErrorType = PromocodeError.OrderCreate(errorStatus))
                            }
                            showPromocodeErrorAlert()
                            invalidatePromocode()
                            setPromocodeOrderCreateErrorStatusUseCase.onCartUpdated(
                                PromocodeStatus.NO_ERROR,
                            )
                        }
                    }
                },
        )
    }

    // The dialog starts from the option's current parking data. A null result changes nothing. A
    // returned CarBundle is saved, copied into the option, and the option is selected. The items
    // are then rebuilt and the recommendation event is sent.
    private fun openPickCarDialog(takeOutOption: TakeOutOption.Parking) {
        val carBundle =
            CarBundle(
                takeOutOption.toParkingDeliveryType,
                takeOutOption.car,
                takeOutOption.comment,
            )
        navigator.showDialogForResult(
            { PickCarSlideDownDialog.newInstance(carBundle) },
            PickCarSlideDownDialog.tag,
            CAR_PICK_REQUEST_KEY,
            RESULT_KEY_CAR_GRID,
            { result: CarBundle? ->
                if (result != null) {
                    val updatedTakeOutOption =
                        takeOutOption.copy(
                            result.toParkingDeliveryType,
                            result.car,
                            result.comment,
                        )

                    saveTakeOutParkingDataUseCase(
                        result.toParkingDeliveryType,
                        result.car,
                        result.comment,
                    )
                    setSelectedTakeOutOptionUseCase(updatedTakeOutOption)
                    changeState {
                        copy(takeOutOptionUiItems = takeOutOptionUiItemMapper.getUiItems())
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            },
        )
    }

    // The table number changes only when it differs from the previous one, and null also counts as
    // different: a null result after "12" was set is saved as null. The Bag or Tray subtype is
    // kept.
    private fun openPickTableDialog(takeOutOption: TakeOutOption.Table) {
        val previousTableNumber = takeOutOption.tableNumber
        navigator.showDialogForResult(
            { PickTableSlideDownDialog.newInstance(previousTableNumber) },
            PickTableSlideDownDialog.getTag(),
            REQUEST_KEY_TABLE,
            RESULT_KEY_TABLE,
            { resultTableNumber: String? ->
                if (previousTableNumber != resultTableNumber) {
                    val updatedTakeOutOption =
                        when (takeOutOption) {
                            is TakeOutOption.Table.Bag -> takeOutOption.copy(tableNumber = resultTableNumber)
                            is TakeOutOption.Table.Tray -> takeOutOption.copy(tableNumber = resultTableNumber)
                        }
                    saveTakeOutTableNumberUseCase.invoke(resultTableNumber)
                    setSelectedTakeOutOptionUseCase(updatedTakeOutOption)
                    changeState {
                        copy(takeOutOptionUiItems = takeOutOptionUiItemMapper.getUiItems())
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            },
        )
    }

    // Clears the notification set by handlePayBtnClickResult.
    fun onCloseNotification() {
        changeState {
            copy(notificationData = null)
        }
    }

    // Sends the recommendation event on IO without waiting for it. The subscription is connected,
    // so it is disposed together with the view model.
    private fun sendRemoveFromCartRecSystemEvent(
        item: CartItemUi,
        position: Int,
    ) {
        connect(
            recommendationEventsInteractor
                .sendRemoveFromCartEvent(item, position)
                .runOnIo()
                .subscribe(),
        )
    }

    private fun sendAddToCartRecSystemEvent(item: CartItemUi) {
        connect(
            recommendationEventsInteractor
                .sendAddToCartEvent(item)
                .runOnIo()
                .subscribe(),
        )
    }

    // Applies to take-out only. It returns for delivery and when no option is selected, and the
    // event key comes from keyForTakeOutOption.
    private fun sendRecSystemOrderTypeSelectedEvent() {
        if (isDelivery()) return

        state.selectedTakeOutOption?.let {
            connect(
                recommendationEventsInteractor
                    .sendOrderTypeSelectedEvent(it.keyForTakeOutOption())
                    .runOnIo()
                    .subscribe(),
            )
        }
    }

    // Sends an empty key when source is null.
    private fun sendRecSystemCartOpenEvent() {
        connect(
            recommendationEventsInteractor
                .sendCartOpenEvent(state.source?.key.orEmpty())
                .runOnIo()
                .subscribe(),
        )
    }

    // Result callback of the restaurants map screen
    private fun handleRestaurantsMapResult(
        shouldPay: Boolean,
        activityResult: ActivityResult
    ) {
        // The take-out items are rebuilt on every return, before branching. shouldPay continues
        // with handlePayBtnClick and the result; otherwise only the price check runs and its
        // mapped message, if any, is shown.
        changeState {
            it.copy(takeOutOptionUiItems = takeOutOptionUiItemMapper.getUiItems())
        }
        if (shouldPay) {
            handlePayBtnClick(activityResult)
        } else {
            connect(checkPriceForCart().subscribe({ json -> showOrderCheckErrorMessage(json.result) }, errorHandler::onError))
        }
    }

    // Accept re-enters handlePaymentRequest after the dismiss delay with no flags, so the bonus
    // branch is passed over and the confirmation popup opens unless an earlier check applies.
    // Decline reruns the price check first and then re-enters. Closed stops the payment.
    private fun showSberSyrovelPayment() {
        showSberSyrovelPicker(BonusSelection.PayBonus(state.sberSbasiboState.withdrawAmount)) { result ->
            handleSberSpasipoPickResult(result)
            if (result is BonusPaymentResult.Accept) {
                connect(RxUtils.scheduleAfterDelay(NewSlideDownView.dismissDelay) { handlePaymentRequest() })
                return@showSberSyrovelPicker
            }
            if (result != BonusPaymentResult.Decline) return@showSberSyrovelPicker
            connect(checkPriceForCart().subscribe({ handlePaymentRequest() }, errorHandler::onError))
        }
        cartAnalyticsLogger.logSyrovelSpendPopupViewEvent(
            state.paymentMethodDto.sberSyrovelBalance.toFloat(),
            EventSource.CART_V2_PAYMENT_TYPE_NOT_SELECTED
        )
    }

    // checkNotNull throws IllegalStateException if state holds no bank card when navigator builds
    // the dialog. The last argument is true only until wasSberSyrovelPopupShown is set, right
    // after the first request.
    private fun showSberSyrovelPicker(pickerMethod: BonusSelection, resultHandler: (BonusPaymentResult) -> Unit) {
        navigator.showDialogForResult(
            {
                SberSyrovelPickerSlideDownDialog.newInstance(
                    checkNotNull(state.sberbankBankCard) { "state.sberbankBankCard must not be NULL" },
                    pickerMethod,
                    !state.wasSberSyrovelPopupShown
                )
            },
            SberSyrovelPickerSlideDownDialog.getTag(),
            KEY_REQUEST_BONUS_PICKER,
            KEY_RESULT_BONUS_PICKER,
            { result: BonusPaymentResult ->
                resultHandler(result)
            }
        )

        if (!state.wasSberSyrovelPopupShown) {
            changeState { it.copy(wasSberSyrovelPopupShown = true) }
        }
    }

    private fun showSelectSbpBankPopup() {
        navigator.showDialogForResult(
            { SelectSbpBankSlideDownDialog.createInstance() },
            SelectSbpBankSlideDownDialog.getTag(),
            REQUEST_KEY_SELECT_SBP_BANK,
            RESULT_KEY_SELECT_SBP_BANK,
            ::handleSelectSbpBankResult
        )
    }

    // Opens the payment screen in PAY mode. A Success re-enters handlePaymentRequest after
    // SPECIFY_PAYMENT_ACTIVITY_DELAY and passes whether bonuses were chosen. Other results go to
    // handleSpecifyPaymentMethodScreenResult(Result), and a missing result does nothing.
    private fun showSpecifyPaymentMethodScreenForPayment() {
        navigator.showActivityForResult(
            { context ->
                SpecifyPaymentMethodActivity.createIntent(
                    context,
                    OrderAction.PAY,
                    SpecifyPaymentMethodNavigationSource.PAY_BUTTON
                )
            },
            { result ->
                val data = result.data
                val activityResult = if (data != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("EXTRA_SCREEN_RESULT", SpecifyPaymentScreenResult::class.java)
                    } else {
                        data.getSerializableExtra("EXTRA_SCREEN_RESULT") as? SpecifyPaymentScreenResult
                    }
                } else {
                    null
                }
                val cartCheckResult = activityResult?.cartCheckResult
                // A missing screen result counts as "Sber Syrovel not selected".
                val withCoronas = activityResult?.isSberSbasiboSelected ?: false
                if (cartCheckResult is Result.Success) {
                    connect(RxUtils.scheduleAfterDelay(SPECIFY_PAYMENT_ACTIVITY_DELAY) {
                        handlePaymentRequest(isSberSbasiboSelected = withCoronas)
                    })
                } else {
                    cartCheckResult?.let { handleSpecifyPaymentMethodScreenResult(it) }
                }
            }
        )
    }

    // Each call starts one more timer. It ticks at once and then every second on IO, recomputes
    // the cooking delay and writes it to state on the main thread. Every timer stays connected
    // until the view model's disposables are cleared.
    fun startCookingDelayInvalidationTimer() {
        val timerObservable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .map { invalidateCookingDelay() }
        val timerDisposable = timerObservable.subscribeOnIo().observeOnMain()
            .subscribe { updatedCookingDelay ->
                changeState { current ->
                    current.copy(cookingDelay = updatedCookingDelay.getOrNull())
                }
            }

        connect(timerDisposable)
    }

    // Maps coupon dishes to display items, with the crown price as text.
    private fun List<KingClubCouponDish>.toDishesForCrown(): List<CrownsDish> =
        map { dish ->
            CrownsDish(
                dish.id,
                dish.name,
                dish.coronasPrice.toString(),
                dish.newImage
            )
        }

    // Null arguments keep the current values. A Pickup address takes every field; a Delivery
    // address takes only the blocked flag; any other model is kept as it is. For example, onResume
    // passes only isLocationAvailable, so availability and work time stay as they were.
    // handleAddressChanged then runs on the result.
    private fun updateAddressState(
        isLocationAvailable: Boolean? = null,
        isAvailable: Boolean? = null,
        currentCoordinates: Coordinates? = null,
        isBlockedByMenuCheck: Boolean? = null,
        isOpened: Boolean? = null,
        workTime: String? = null
    ) {
        val address = when (val address = state.address) {
            is AddressModel.Pickup -> {
                address.copy(
                    isAvailable = isAvailable ?: address.isAvailable,
                    isLocationAvailable = isLocationAvailable ?: address.isLocationAvailable,
                    currentCoordinates = currentCoordinates ?: address.currentCoordinates,
                    isOpened = isOpened ?: address.isOpened,
                    isBlockedByMenuCheck = isBlockedByMenuCheck
                        ?: address.isBlockedByMenuCheck,
                    workTime = workTime ?: address.workTime
                )
            }
            is AddressModel.Delivery -> {
                address.copy(
                    isBlockedByMenuCheck = isBlockedByMenuCheck
                        ?: address.isBlockedByMenuCheck
                )
            }
            else -> address
        }

        changeState {
            it.copy(address = address)
        }

        handleAddressChanged(address)
    }

    // Errors from the crowns amount request are only logged locally.
    private fun updateCrownsCount() {
        val crownSingleDisposable = (getCrownsAmountForPaymentUseCase.invoke() as Single<Long>)
            .subscribe({ coronas -> changeState { it.copy(crownsAmount = coronas) } }, Logger::local)

        // Connect the disposable to the ViewModel lifecycle
        connect(crownSingleDisposable)
    }

    // Stores the delivery data with grades computed using state.isDeliveryPromocodeApplied.
    private fun updateDeliveryGradesInfo(deliveryData: DeliveryData) {
        changeState(false) {
            copy(
                deliveryData = deliveryData,
                deliveryGradesUi = DeliveryDataToUiMapper.getDeliveryGradesCartUi(
                    deliveryData,
                    cartInteractor.totalCartPrice,
                    state.isDeliveryPromocodeApplied
                )
            )
        }
    }

    // Only CartItemUi entries become upsales. If the response carries an event, it is republished
    // in RENDER state. On failure the list is emptied and the loading flag is cleared.
    private fun updateRecommendations(isFromCache: Boolean = false) {
        val disposable = getCartRecommendationsUseCase.loadRecommendations(isFromCache)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe({ dtos ->
                val items = dtos.dtos
                    .filterIsInstance<CartItemUi>()

                changeState { copy(
                    upsales = items,
                    isUpsaleLoading = false
                ) }

                val event = dtos.event ?: return@subscribe
                setCartRecommendationEventStateUseCase.publishEvent(
                    event.changeState(RecommendationEventState.RENDER)
                )
            }) {
                changeState { copy(
                    upsales = emptyList(),
                    isUpsaleLoading = false
                ) }
                // The error is passed on quietly.
                errorHandler.onErrorQuiet(it)
            }

        connect(disposable)
    }

    // initializePaymentMethod runs whether the card refresh completes or fails, so payment setup
    // does not depend on that refresh succeeding.
    private fun updateUserCardsInfo() {
        connect(
            updateSavedCardsInfoUseCase.invoke()
                .doOnSubscribe { changeState { copy(paymentMethodUiItem = PaymentMethodState.Loading) } }
                .subscribeOnIoCompletable()
                .observeOnMainCompletable()
                .subscribe({ initializePaymentMethod() }, {
                    errorHandler.onError(it)
                    initializePaymentMethod()
                })
        )
    }

    // remainder is 34900 minus the cart total with fees. Only a FIRST-type offer is checked; other
    // types pass null. The offer counts as available when the check returns an offer whose
    // isFromCdp is false. Example: a total of 40000 gives a remainder of -5100 and eventAchieved
    // true. An unavailable offer clears welcomeOfferData.
    private fun updateWelcomeOfferInformer() {
        val remainder = 34900L -
                state.cartCost.totalCartCostWithFeesLong()

        val eventAchieved = remainder <= 0L

        val disposable = (getWelcomeOffersUseCase.fetchOffers(true) as Single<WelcomeOffer>)
            .flatMap { welcomeOffer ->
                (checkWelcomeOfferUseCase.invoke(welcomeOffer.takeIf { it.type == WelcomeOfferType.FIRST }) as Maybe<*>)
                    .map { it as WelcomeOffer }
                    .filter { !it.isFromCdp }
                    .isEmpty()
                    .map { !it }
            }
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe { changeState { copy(isWelcomeOfferDataLoading = true) } }
            .doOnError { changeState { copy(isWelcomeOfferDataLoading = false) } }
            .subscribe({ offerAvailable ->
                val welcomeOfferData = if (offerAvailable) {
                    WelcomeOfferData(eventAchieved, remainder)
                } else {
                    null
                }

                changeState { copy(
                    welcomeOfferData = welcomeOfferData,
                    isWelcomeOfferDataLoading = false
                ) }
            }, Logger::logError)

        connect(disposable)
    }

    // Loads the delivery offer coupons on IO. onDeliveryOfferCoupons then picks the one that
    // matches the offer.
    fun applyDeliveryOffer(offer: CartDeliveryOfferItem) {
        connect(
            getDeliveryOfferCouponsUseCase.invoke()
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .subscribe({ coupons ->
                    // The offer's coupon is looked up among the composite coupons and added to
                    // the cart as an order item.
                    onDeliveryOfferCoupons(offer, (coupons as List<*>).filterIsInstance<CouponAssemblyContent>())
                }, errorHandler::onError)
        )
    }

    // Opens the full list of crown dishes without a result handler.
    fun handleAllCrownDishesClick() {
        navigator.showActivityForResult(AllCrownDishesActivity.Companion::createIntent)
    }

    // Opens authentication without a result handler and logs the auth start and click events.
    fun handleAuthBtnClick() {
        navigator.showActivityForResult(
            { context -> authIntent(context) }
        )

        logAuthStart()
        cartAnalyticsLogger.logAuthAndPayClickEvent()
    }

    fun handleBuildRouteClick(currentCoordinates: Coordinates, pickupCoordinates: Coordinates) {
        navigator.showDialog(
            dialogProvider = {
                MapRouteApplicationsSlideDownDialog.newInstance(
                    from = currentCoordinates,
                    to = pickupCoordinates
                )
            },
            tag = MapRouteApplicationsSlideDownDialog.TAG
        )

        cartAnalyticsLogger.logRouteCreateClickEvent()
    }

    // The button is marked visible, and its display is logged, only on a change from hidden to
    // visible and only once the order check state has left Undefined. Hiding is applied whenever
    // state shows the button as visible.
    fun handleCartBtnVisibility(isVisible: Boolean) {
        if (isVisible && state.orderCheckUiState != LoadState.Undefined
                && !state.isCartButtonVisible) {
            cartAnalyticsLogger.logPurchaseButtonDisplayEvent()
            changeState { copy(isCartButtonVisible = true) }
        } else if (!isVisible && state.isCartButtonVisible) {
            changeState { copy(isCartButtonVisible = false) }
        }
    }

    // Добавление, убавление или удаление блюда
    fun handleCartItemChange(dishCountEvent: CartItemAction) {
        when (dishCountEvent) {
            is CartItemAction.Increment -> {
                handleDishCountIncrement(dishCountEvent.cartItem)
            }
            is CartItemAction.Decrement -> {
                handleDishCountDecrement(dishCountEvent.cartItem)
            }
            is CartItemAction.Remove -> {
                handleDishCountRemove(dishCountEvent.cartItem)
            }
        }
        // The analytics helpers run before the relay, so handleDishCountDecrement reads the item's
        // position from state.dishes before the change. accept passes the action on to the relay
        // subscriber, which applies the command.
        cartItemsChangesRelay.accept(dishCountEvent)
    }

    fun handleChangeAddressClick() {
        showAddressChooseScreen()
    }

    // The result keys are inline strings. The result goes to handleCookingDelayPickerResult.
    fun handleChangeCookingDelayBtnClick() {
        navigator.showDialogForResult(
            dialogProvider = { cookingDelayDialog() },
            tag = CookingDelayPickerSlideDownDialogV2.getTag(),
            requestKey = "REQUEST_KEY_COOKING_DELAY_PICKER",
            resultKey = "RESULT_KEY_COOKING_DELAY_PICKER",
            onResult = ::handleCookingDelayPickerResult,
        )
    }

    // Prepares the dish on IO. EditedDishNotFound is turned into a message by onChangeDishError.
    fun handleChangeDishBtnClick(cartItem: CartItemUi) {
        connect(
            cartInteractor.prepareSelectedDish(cartItem.localId)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(
                    { dish -> openEditDishScreen(dish) },
                    ::onChangeDishError,
                )
        )
    }

    fun handleChangeRestaurantClick() {
        showRestaurantsMap()
    }

    fun handleCloseAction() {
        // Emits CloseEvent. It is also used when the cart becomes empty and after a confirmed
        // order.
        eventHub.emit(CartEvent.CloseEvent)
    }

    fun handleCrownDishAddClick(dishId: IId) {
        // An id not found in crownDishesFull returns without navigation or logging.
        val dish = state.crownDishesFull.firstOrNull { it.id == dishId } ?: return
        navigator.showActivityForResult(
            inputProvider = { context -> couponAssemblyIntent(dish, context) },
            onResultOk = ::onCrownDishAdded,
        )
        cartAnalyticsLogger.logDishesForCrownsAddEvent(dish)
    }

    fun handleDeliveryGradesInfoClick() {
        navigator.showDialog(
            dialogProvider = { deliveryGradesDialog() },
            tag = DeliveryGradesSlideDownDialogV2.tag,
        )
    }

    // The popup flag is set before the dialog shows. This pauses invalidatePromocode and the order
    // check promocode alerts until handleEnterPromocodePopupClose clears the flag after an empty
    // result.
    fun handleEnterPromocodeItemClick() {
        cartAnalyticsLogger.logPromocodeOpenClickEvent()
        changeState {
            enterPromocodeItemClickState(this)
        }
        navigator.showDialogForResult<Unit>(
            { createEnterPromocodeDialog() },
            EnterPromocodeSlideDownDialog.tag(),
            requestKey = "REQUEST_KEY_ENTER_PROMOCODE_POPUP",
            onEmptyResult = { scheduleEnterPromocodePopupClose() },
        )
    }

    fun handlePayBtnClick(result: ActivityResult?) {
        // The price check runs first. The activity result is passed through so
        // handlePaymentRequest can tell whether it was called with a returning screen's result.
        connect(
            checkPriceForCart()
                .subscribe(
                    { cartPriceResponseJson -> handlePayBtnClickResult(result, cartPriceResponseJson) },
                    ::handlePayBtnClickError,
                ),
        )

        // Logged right away, without waiting for the price check. When Syrovel bonuses are used,
        // SBERBANK_SYROVEL replaces the chosen payment method.
        cartAnalyticsLogger.logPaymentButtonFirstClickEvent(
            orderType = state.orderType,
            paymentMethod = if (state.sberSbasiboState.useBonuses) {
                PaymentMethod.SBERBANK_SYROVEL
            } else {
                state.paymentMethodDto?.paymentMethod
            },
            dishes = state.dishes,
            sberSyrovelToggle = state.sberSbasiboState.useBonuses,
        )
    }

    // Opens the picker in WithdrawBonus mode with the current amount. Unlike
    // showSberSyrovelPayment, the result only updates the bonus state and does not continue a
    // payment.
    fun handleSberSyrovelClick() {
        showSberSyrovelPicker(
            pickerMethod = BonusSelection.WithdrawBonus(state.sberSbasiboState.withdrawAmount),
            resultHandler = ::handleSberSpasipoPickResult,
        )

        cartAnalyticsLogger.logSyrovelSpendPopupViewEvent(
            bonusCount = state.paymentMethodDto.sberSyrovelBalance.toFloat(),
            source = EventSource.CART_V2
        )
    }

    fun handleSberSyrovelSwitchHandle(isChecked: Boolean) {
        useSberSyrovelRelay.accept(isChecked)
    }

    fun handleServiceFeeInfoClick() {
        navigator.showDialog(
            dialogProvider = { createServicesFeeDialog() },
            tag = ServicesFeeSlideDownDialogV2.TAG,
        )
    }

    // Opens the screen in SELECT mode, and handleSpecifyPaymentMethodScreenResult receives the
    // result. The analytics event records whether a method had already been chosen.
    fun handleSpecifyPaymentMethodButtonClick() {
        navigator.showActivityForResult(
            inputProvider = { context -> createSpecifyPaymentMethodIntent(context) },
            onResultOk = ::handleSpecifyPaymentMethodScreenResult,
        )
        cartAnalyticsLogger.logPaymentMethodClick(isPaymentTypeSelected = state.paymentMethodDto != null)
    }

    // Selecting the option that is already selected returns at once, without analytics. Parking
    // opens the car picker when no parking data is saved; otherwise it copies the saved data in,
    // with ON_CAR as the fallback type. Table opens the picker only when coming from a non-table
    // option with no saved number, so switching between Bag and Tray keeps the number. The click
    // is logged even when only a dialog opened.
    fun handleTakeOutOptionClick(item: TakeOutOptionUiItem) {
        val takeOutOption: TakeOutOption = item.takeOutOption
        val prevSelectedOption: TakeOutOption? = state.selectedTakeOutOption
        if (state.selectedTakeOutOption == takeOutOption) return

        when (takeOutOption) {
            is TakeOutOption.Restaurant,
            is TakeOutOption.KingDrive -> {
                setSelectedTakeOutOptionUseCase(takeOutOption)
                changeState {
                    takeOutOptionUiItemsState(this)
                }
                sendRecSystemOrderTypeSelectedEvent()
            }

            is TakeOutOption.Parking -> {
                val selectedParking = getTakeOutParkingDataUseCase.invoke()
                if (ParkingValidator.isNoParkingRequest(selectedParking)) {
                    openPickCarDialog(takeOutOption)
                } else {
                    val prepareParking = takeOutOption.copy(
                        toParkingDeliveryType = selectedParking?.toParkingDeliveryType ?: ToParkingDeliveryType.ON_CAR,
                        car = selectedParking?.car,
                        comment = selectedParking?.comment,
                    )
                    setSelectedTakeOutOptionUseCase(prepareParking)
                    changeState {
                        takeOutOptionUiItemsState(this)
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            }

            is TakeOutOption.Table -> {
                val tableNumberEmpty = getTakeOutTableNumberUseCase.invoke() == null
                if (prevSelectedOption !is TakeOutOption.Table && tableNumberEmpty) {
                    openPickTableDialog(takeOutOption)
                } else {
                    val preparedTableOption = when (takeOutOption) {
                        is TakeOutOption.Table.Bag -> takeOutOption.copy(tableNumber = getTakeOutTableNumberUseCase.invoke())
                        is TakeOutOption.Table.Tray -> takeOutOption.copy(tableNumber = getTakeOutTableNumberUseCase.invoke())
                    }
                    setSelectedTakeOutOptionUseCase(preparedTableOption)
                    changeState {
                        takeOutOptionUiItemsState(this)
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            }
        }

        cartAnalyticsLogger.logOrderMethodClickEvent(item.takeOutOption)
    }

    // Turning tracking off applies at once. Turning it on requests the permission with
    // allRequired, and the answer, granted or not, is written to state and to the tracking use
    // case.
    fun handleTakeOutOptionGeoPositionToggleClick() {
        if (state.isGeoPositionAllowed) {
            changeState {
                copyStateWithoutGeoPosition(this)
            }
            setPositionTrackingAllowedUseCase.setPositionTracking(false)
        } else {
            connect(
                permissionManager.request(
                    BackgroundLocationRequest(
                        source = state.source ?: EventSource.EMPTY,
                        allRequired = true,
                    )
                ).subscribe { isRequestGranted -> applyGeoPositionAllowed(isRequestGranted) }
            )
        }
    }

    // Opens the picker for a selected Parking or Table option. Other options have no info dialog
    // here.
    fun handleTakeOutOptionInfoClick() {
        when (val selectedOption = state.selectedTakeOutOptionUiItem?.takeOutOption) {
            is TakeOutOption.Parking -> openPickCarDialog(selectedOption)
            is TakeOutOption.Table -> openPickTableDialog(selectedOption)
            else -> Unit
        }
    }

    /**
     * Нажатие на item рекомендованного блюда.
     */
    fun handleUpsaleItemClick(cartItem: CartItemUi) {
        // The item is changed before it is added. isFromRecommends later lets
        // handleDishCountDecrement log an upsale delete. When bonuses are in use, the payment
        // method passed is SBERBANK_SYROVEL, as in handlePayBtnClick.
        cartItem.isFromRecommends = true
        cartItem.sourceType = SourceType.NEW_CART_UPSALE
        handleUpsaleAddEvent(cartItem)
        handleUpsaleAddResult(
            cartItem,
            cartInteractor.addRecommendedGood(
                good = cartItem,
                sourceType = cartItem.sourceType,
                paymentMethod = if (state.sberSbasiboState.useBonuses) {
                    PaymentMethod.SBERBANK_SYROVEL
                } else {
                    state.paymentMethodDto?.paymentMethod
                },
            ),
        )
    }

    fun handleTelnoTiaBlockClick() {
        navigator.showActivityForResult(
            inputProvider = { context -> createTelnoTiaPaymentMethodIntent(context) },
            onResultOk = ::handleSpecifyPaymentMethodScreenResult,
        )
        cartAnalyticsLogger.logPaymentAdClick()
    }

    // Marks the block closed and then checks again, so the block disappears once the use case
    // reports false.
    fun handleTelnoTiaCloseBlockBtnClick() {
        setTelnoTiaBlockClosedUseCase.invoke()
        invalidateTelnoTiaBlockStatus()
        cartAnalyticsLogger.logPaymentAdClose()
    }

    override fun observeEvents(): EventFlow = eventHub.observe()

    // Every onCreate of the observing lifecycle reprices the cart, including when the screen is
    // recreated over the same view model.
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        checkCartPrice()
    }

    // On every resume an empty cart closes the screen, and the location permission is read again
    // into the address.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isCartEmpty()) handleCloseAction()
        updateAddressState(hasLocationPermissionUseCase.invoke())
    }

    // A null result is passed on as it is. handleCartConfirmationResult sends Done.Success.
    fun setResult(result: Done?) {
        navigator.setFragmentResult(
            "REQUEST_KEY_CART",
            "RESULT_KEY_CART",
            result,
        )
    }

    // Derives orderDetailsUiItem from the state it receives and empties the crown data while
    // isAuthorized is false: a crownBalance of 250 becomes 0 after logout.
    override fun CartState.changeStateAfter(): CartState = copy(
        orderDetailsUiItem = OrderDetailsUiItemMapper.getUiItem(this),
        crownDishesFull = crownDishesFull.takeIf { isAuthorized } ?: emptyList(),
        crownBalance = crownBalance.takeIf { isAuthorized } ?: 0L,
    )

    // Both failure types are shown after RESULT_DELAY. A Success checks the TelnoTia block again.
    // Any other Result is ignored.
    private fun handleSpecifyPaymentMethodScreenResult(result: Result) {
        if (result is Result.Finished.Other) {
            connect(
                scheduleAfterDelay(RESULT_DELAY) {
                    reportSpecifyPaymentError(result)
                },
            )
        } else if (result is Result.Finished.OrderCheck) {
            connect(
                scheduleAfterDelay(RESULT_DELAY) {
                    showSpecifyPaymentCheckError(result)
                },
            )
        } else if (result is Result.Success) {
            invalidateTelnoTiaBlockStatus()
        }
    }

    // Changes no count, only isMaxCountReached. It is true when the item costs crowns and the
    // price exceeds the balance, for example a price of 200 with a balance of 150. Items priced at
    // 0 get false.
    private fun CartItemUi.coerceDishCount(crownBalance: Long): CartItemUi = copy(
        isMaxCountReached = coronasPrice != 0L && crownBalance - coronasPrice < 0L,
    )
}
