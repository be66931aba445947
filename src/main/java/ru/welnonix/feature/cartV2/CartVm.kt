package ru.welnonix.feature.cartV2

import ordercheck.CheckPriceForCartAsyncUseCase
import ordercheck.CheckPriceForCartUseCase
import ordercheck.ObserveCartItemStatusOnMenuCheckUseCase
import ordercheck.ObserveOrderCheckBlockStatusUseCase
import ordercheck.ObserveOrderCheckStatusUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantInfoUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurant.ObserveCurrentUserCoordinatesUseCase
import app.IsFeatureEnabledUseCase
import app.ObserveAppVisibilityChangesUseCase
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase
import sbp.SbpSettingsUseCase
import cookingdelay.ClearCookingDelayUseCase
import auth.ObserveUserAuthStateUseCase
import app.resources.StringResources
import app.rx.ObservableProviderA
import app.rx.ObservableProviderB
import app.callbacks.BooleanGate
import app.callbacks.DateTimeInvoker
import cards.CardsObserverUseCase
import permissions.PermissionManager2
import recommendations.CartEventsStream
import recommendations.RecommendationEventPublisher
import recommendations.RecommendationEventSender
import recommendations.RecommendationsSource
import takeout.GetTakeOutParkingCarUseCase
import takeout.GetTakeOutTableNumberUseCase
import takeout.SetSelectedTakeOutOptionUseCase
import takeout.SetTakeOutParkingDataUseCase
import takeout.SetTakeOutTableNumberUseCase
import common.counters.IntSource
import location.HasLocationPermissionUseCase
import crowns.GetCrownBalanceWithCartUseCase2
import crowns.GetDishForCrownsWithBalanceUseCase2
import crowns.MenuCatalog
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

/**
 * Hilt creates this ViewModel and resolves each constructor parameter by its type and any
 * qualifier, not by its name. Several parameter names differ from their declared types. Renaming
 * or reordering parameters therefore changes nothing that gets injected. Adding a parameter needs
 * a binding for its exact type, including the function type of cartItem, or the build fails.
 * SavedStateHandle is supplied per ViewModel instance.
 */
@HiltViewModel
class CartVm @Inject constructor(
    private val context: Context,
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
    private val stateHub: StateHub,
    private val eventHub: EventHub,
    private val cartItem: (LocalId) -> CartItemUi,
) : DisposingVm(), EventsProvider {

    private companion object {
        /**
         * Every constant ending in _MS is in milliseconds and must be paired with that time unit
         * wherever it is passed. With a 350 ms window, changes that arrive less than 350 ms apart
         * fall into the same window.
         */
        const val CART_CHANGE_RESULT_DEBOUNCE_MS = 350L

        /**
         * With a zero initial delay and a 1000 ms interval, ticks fall at 0, 1000, 2000 ms and so
         * on. The first tick comes straight away, not after one second.
         */
        const val COOKING_DELAY_INVALIDATION_INITIAL_DELAY_MS = 0L
        const val COOKING_DELAY_INVALIDATION_INTERVAL_MS = 1000L

        /**
         * This is a 300 ms delay, in milliseconds like the other _MS values.
         */
        const val SCREEN_CLOSE_DELAY_MS = 300L

        /**
         * This caps the number of crown dishes shown at 4. With 10 candidates, only 4 are
         * displayed, and with 3, all 3 are.
         */
        const val MAX_CROWN_DISHES_TO_DISPLAY = 4

        /**
         * The threshold is in kopecks, so 34900 equals 349.00 roubles. Keeping money in whole
         * minor units as a Long avoids fractional rounding. Compare it only with amounts in the
         * same unit, not with rouble values.
         */
        const val MIN_SUM_FOR_AVAILABLE_WELCOME_OFFER_KOPECKS = 34900L
    }

    // PublishRelay never completes or errors, so one failing value cannot end the stream for later
    // cart changes. It keeps no values and delivers each one only to observers subscribed at that
    // moment. A value accepted before anyone subscribes is dropped.
    private val cartItemsChangesRelay = PublishRelay.create<CartItemsChange>()
    // Like the cart relay, this holds no value and replays nothing. A late subscriber does not get
    // the last Boolean and must read the current state some other way.
    private val useSberSyrovelRelay = PublishRelay.create<Boolean>()

}
