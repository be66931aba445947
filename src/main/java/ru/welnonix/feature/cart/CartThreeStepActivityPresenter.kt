/*
 * Drives a three-step cart screen through CartView, keeping the visible step index and the
 * completed-step count in step with the cart interactor. On the first view attach it resets the
 * view to step 0 and clears the pickup type for delivery orders. It may then route the user to
 * restaurant selection, watch order check status for failures, send checkout analytics, preselect
 * a saved bank card, and fall back to cooking now when the deferred time is wrong. Card binding
 * takes two calls: registerCard opens a 3DS web view from the returned form URL, and on3dsResult
 * then loads the new card. Rx subscriptions are handed to connect or disposables so their lifetime
 * follows the presenter.
 */
package ru.welnonix.feature.cart

import app.interactor.CartAddressesInteractor
import analytics.auth.AuthYandexSelectEvent
import app.analytics.events5.AuthStartScreenViewEvent
import analytics.bankcard.BankCardAddErrorEvent
import analytics.bankcard.BankCardAddSuccessEvent
import app.payment.api.RegisterCardUseCase
import analytics.events.CartDeleteEvent
import app.callbacks2.ItemsProvider
import app.cart.command.CartStepState
import app.callbacks.BooleanGate
import app.callbacks.VoidInvoker
import app.analytics.EcommerceTracker
import analytics.screen.EventSource
import io.reactivex.Completable
import javax.inject.Inject
import repository.LocationInteractor
import ru.welnonix.domain.model.address.Coordinates
import rx.android.scheduler.MainThreadSchedulers
import moxy.InjectViewState
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.SetCurrentOrderTypeUseCase
import app.cartprice.CartItemPriceClearUseCase
import app.cartprice.GetTotalTrackedCartItemsPriceUseCase
import callbacks.Trigger
import app.resources.StringResources
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.R
import ru.welnonix.common.analytics.event.CheckoutInitiatedEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.autofill.AutofillInteractor
import ru.welnonix.domain.interactor.autofill.AutofillState
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.payment.BaseBankCard
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import ru.welnonix.feature.base.BasePresenter
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoSingle
import schedulers.SchedulerProvider
import app.feature.interactor.AuthSessionInteractor
import app.analytics3.AnalyticsLogger
import app.webview.WebViewScreenViewEvent

@InjectViewState
class CartThreeStepActivityPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val locationInteractor: LocationInteractor,
    private val paymentCardInteractor: PaymentCardInteractor,
    private val resourceManager: StringResources,
    private val authSessionInteractor: AuthSessionInteractor,
    private val cartInteractor: CartInteractor,
    private val errorHandler: ErrorHandler,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val sendMindboxResetCartUseCase: CartStepState,
    private val autoFillInteractor: AutofillInteractor,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val stopTrackCartItemPriceUseCase: CartItemPriceClearUseCase,
    private val getTotalTrackedCartItemsPriceUseCase: GetTotalTrackedCartItemsPriceUseCase,
    private val clearPromocodeUseCase: Trigger,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val registerCardUseCase: RegisterCardUseCase,
    private val isSelectedDeferredTimeIncorrectUseCase: BooleanGate,
    private val setCartOrderCookNowStateUseCase: VoidInvoker,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val getCartItemsUseCase: ItemsProvider,
) : BasePresenter<CartView>() {

    // Index of the step the view shows; it is written only by onSetCurrentFragmentPosition and by
    // back navigation, which decrements it down to 0.
    var currentPosition = 0
        private set

    private fun checkRestaurantAfterAutofill() {
        // takeUntil passes each state through and completes right after the first one that is
        // neither Initial nor Failed, so the wait ends once autofill reaches any other state.
        val disposable = autoFillInteractor.observeRestaurantAutofillState()
            .takeUntil {
                it != AutofillState.InitialState && it != AutofillState.FailedState
            }
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                {
                    // Initial and Failed states arrive here too but do nothing; only Pending or
                    // Ready send the user to the map.
                    if (it == AutofillState.PendingState || it == AutofillState.ReadyState) {
                        viewState.openRestaurantsMap()
                    }
                },
                {
                    // On any error we simply open the restaurant map
                    Logger.e(it)
                    viewState.openRestaurantsMap()
                },
            )

        connect(disposable)
    }

    private fun logCardSuccessEvent(card: IPaymentMethod) =
        analytics.logEvent(BankCardAddSuccessEvent(EventSource.CART_STEP_3, card.serviceName))

    // Nothing happens for delivery orders. For pickup, the map is needed only when the current
    // restaurant lacks a correct long id. If an address selection is still pending, the decision
    // waits for restaurant autofill; otherwise the map opens at once.
    private fun openRestaurantSelectionIfNeeded() {
        if (isDeliveryOrderTypeSelectedUseCase()) {
            return
        }

        val currentRestaurantHasCorrectData = getCurrentRestaurantUseCase().hasCorrectLongId()
        if (!currentRestaurantHasCorrectData) {
            if (deliveryAddressInteractor.getAddressSelectionPending()) {
                checkRestaurantAfterAutofill()
            } else {
                viewState.openRestaurantsMap()
            }
        }
    }

    // Chooses one card from the BaseBankCard entries of the card list; other payment methods are
    // ignored, and an empty list completes without selecting anything.
    private fun preselectBankCard() {
        disposables.add(
            paymentCardInteractor.bankCards
                .subscribeOn(SchedulerProvider.io())
                .flatMapCompletable { cards ->
                    val savedCards = cards.filterIsInstance<BaseBankCard>()

                    if (savedCards.isNotEmpty()) {
                        // When a card was added in this session, the last saved card is taken.
                        // Otherwise the most recently paid card is picked: with lastPayedDate
                        // values [0, 900, 1700] the 1700 card wins. When every date is 0, takeIf
                        // drops the result and the last card is used.
                        val cardToSelect = if (paymentCardInteractor.hasNewCardInSession) {
                            savedCards.last()
                        } else {
                            savedCards.maxByOrNull(BaseBankCard::lastPayedDate)
                                ?.takeIf { it.lastPayedDate != 0L }
                                ?: savedCards.last()
                        }

                        paymentCardInteractor.setCardSelected(cardToSelect.primaryId)
                    } else {
                        Completable.complete()
                    }
                }
                .subscribe(),
        )
    }

    private fun sentReqSystemClearCartEvent() {
        connect(
            recommendationEventsInteractor.sendClearCartEvent()
                .subscribeOnIoCompletable()
                .subscribe(),
        )
    }

    // Content ids are the items' root commodity public ids joined with joinToString's default ", "
    // separator, sent together with the cart's actual total price as a string.
    private fun sendCheckoutInitializationAppsflyerEvent() {
        val finalPrice = cartInteractor.totalCartPrice.actualPriceAsString
        val cartItems = getCartItemsUseCase()
        val contentIds = cartItems.joinToString { it.rootCommodity.publicId.toLong().toString() }

        analytics.trackEvent(
            CheckoutInitiatedEvent(contentIds, finalPrice),
        )
    }

    private fun sendCheckoutInitializationECommerceEvent() {
        eCommerceAnalyticsInteractor.trackCheckout(getCartItemsUseCase())
    }

    private fun setOrderDeliveryType(orderType: DeliveryOrderType) {
        setCurrentOrderTypeUseCase(orderType)
    }

    /**
     * Switches the cart to restaurant pickup, or goes back to the menu when the current restaurant is a dummy one.
     */
    fun changeOrderDeliveryTypeOrGoToMenu() {
        if (!getCurrentRestaurantUseCase().isDummy) {
            setOrderDeliveryType(DeliveryOrderType.RESTAURANT)
            viewState.reloadSecondStep()
        } else {
            viewState.closeCartAndGoToMenuChangeOrderType()
        }
    }

    fun checkPrice() {
        cartInteractor.checkPriceForCartAsync()
    }

    fun getTotalTrackedCartItemsPrice(): IPrice = getTotalTrackedCartItemsPriceUseCase()

    // Stores the auth selection event class with the source as a cart event, then logs the auth
    // start screen view for the same source.
    fun logAuthEvent(eventSource: EventSource) {
        analytics.setCartEvent(AuthYandexSelectEvent::class, eventSource)
        analytics.logEvent(AuthStartScreenViewEvent(eventSource))
    }

    fun on3dsResult(success: Boolean) {
        // On success the registered card is loaded on io with a loading indicator, which doFinally
        // hides on both outcomes. The card list is then observed, and each emission asks the view
        // to preselect a payment type; the success event carries the card's service name.
        if (success) {
            connect(
                paymentCardInteractor.loadRegisteredCard()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribe(
                        { card ->
                            connect(
                                paymentCardInteractor.bankCards
                                    .subscribeOn(SchedulerProvider.io())
                                    .observeOn(MainThreadSchedulers.mainThread())
                                    .subscribe {
                                        viewState.preselectPaymentType()
                                    },
                            )

                            logCardSuccessEvent(card)
                        },
                        {
                            // A failed card load logs the throwable's message as the add-error
                            // reason before the error handler reacts.
                            analytics.logEvent(BankCardAddErrorEvent(EventSource.CART_STEP_3, it.message))
                            errorHandler.onError(it)
                        },
                    ),
            )
        } else {
            // When 3DS itself failed, one localized message serves both the analytics event and
            // the error shown to the user.
            val errorMessage = resourceManager.getString(R.string.card_registration_failed_message)
            analytics.logEvent(BankCardAddErrorEvent(EventSource.CART_STEP_3, errorMessage))
            viewState.showErrorMessage(Message(errorMessage))
        }
    }

    fun onBackPressedWithEmptyStack() {
        // Back moves one step left while not on the first step; from step 0 it closes the whole
        // cart.
        if (currentPosition > 0) {
            currentPosition--
            viewState.setCurrentFragmentPosition(currentPosition)
        } else {
            viewState.closeCart()
        }
    }

    fun onClearCartClick() {
        // The recommendation event is sent before the cart is emptied. Upsales, promocode and cart
        // contents are then cleared synchronously, and the cart state update with false runs on
        // io.
        sentReqSystemClearCartEvent()

        analyticsStorageInteractor.clearUpSales()
        clearPromocodeUseCase()
        cartInteractor.clearCart()

        connect(
            sendMindboxResetCartUseCase.updateCart(false)
                .subscribeOnIoCompletable()
                .subscribe(),
        )

        analytics.logEvent(CartDeleteEvent())
    }

    fun onCompletedStepsCountChange(completedStepsCount: Int, shouldChangeIfLess: Boolean) {
        // Without shouldChangeIfLess the stored count only grows: with 2 stored, a new value of 1
        // leaves it unchanged and 3 stores 3. With the flag set, any value is stored. The view
        // gets the count read back from the interactor, not the argument.
        if (shouldChangeIfLess || cartInteractor.getCompletedStepsCount() < completedStepsCount) {
            cartInteractor.setCompletedStepsCount(completedStepsCount)
            viewState.setCompletedStepsCount(cartInteractor.getCompletedStepsCount())
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The view always starts at step 0, while the completed-step count comes from the
        // interactor, so earlier progress is kept.
        viewState.setCurrentFragmentPosition(0)
        viewState.setCompletedStepsCount(cartInteractor.getCompletedStepsCount())

        // For delivery orders the pickup type is cleared and saved to prefs before the restaurant
        // check runs.
        if (isDeliveryOrderTypeSelectedUseCase()) {
            cartInteractor.setPickupType(null)
            cartInteractor.saveDataToPref()
        }

        openRestaurantSelectionIfNeeded()

        connect(
            observeOrderCheckStatusUseCase.invoke()
                .subscribe {
                    // State -1 is routed to the error handler; the status must then carry a
                    // non-null error, as !! throws otherwise.
                    if (it.state == -1) {
                        errorHandler.onError(it.error!!)
                    }
                },
        )

        sendCheckoutInitializationAppsflyerEvent()
        sendCheckoutInitializationECommerceEvent()
        preselectBankCard()

        // A deferred time that no longer fits is replaced by the cook-now state.
        if (isSelectedDeferredTimeIncorrectUseCase()) {
            setCartOrderCookNowStateUseCase()
        }
    }

    fun onSetCurrentFragmentPosition(position: Int) {
        // Only records the index; no view command is sent from here.
        currentPosition = position
    }

    fun registerCard(cardType: Int) {
        // Only cardType 5 selects the dedicated registration type; every other value, 0 and
        // negatives included, maps to OTHER.
        val type = if (cardType == 5) CardRegistrationType.SBER else CardRegistrationType.OTHER

        // Loading is shown on subscribe and hidden only on an empty URL or an error; with a URL it
        // stays up while the 3DS web view opens.
        registerCardUseCase.execute(type).subscribeOnIoSingle().observeOnMainSingle()
            .doOnSubscribe { viewState.showLoading() }
            .subscribe(
                { response ->
                    val formUrl = response.formUrl
                    if (!formUrl.isNullOrEmpty()) {
                        viewState.open3dsWebView(formUrl, response.acquiringType)
                        analytics.logEvent(WebViewScreenViewEvent(EventSource.CART_STEP_3))
                    } else {
                        viewState.hideLoading()
                        Logger.e("[response.formUrl] is empty: $formUrl]")
                    }
                },
                {
                    viewState.hideLoading()
                    errorHandler.onError(it)
                },
            )
            .also { connect(it) }
    }

    fun sendRecSystemCartOpenEvent(source: EventSource?) =
        connect(
            recommendationEventsInteractor.sendCartOpenEvent(source?.key ?: "")
                .subscribeOnIoCompletable()
                .subscribe(),
        )

    fun showOrderDetailMap() {
        viewState.showOrderDetailMap(
            locationInteractor.getCoordinates(),
            getCurrentRestaurantUseCase().location.let { Coordinates(it.latitude, it.longitude) },
        )
    }

    fun stopAddCartItemPriceTrack() {
        stopTrackCartItemPriceUseCase()
    }

    fun tryToPrepareAuthorizedStep(position: Int) {
        // Authorized users see the step at the given position directly. Unauthorized users trigger
        // an auth event with source CART_STEP_2 and an authorization flow meant to open the next
        // step.
        if (authSessionInteractor.isAuthorized()) {
            viewState.showAuthorizedStep(position)
        } else {
            logAuthEvent(EventSource.CART_STEP_2)
            viewState.startAuthorizationToOpenNextStep()
        }
    }
}
