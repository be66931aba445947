/*
 * Drives the first cart screen by folding many reactive streams into two relays of UI state and
 * pushing rows, popups and messages to the Moxy view state. The init block subscribes once to
 * cost, order check, delivery, promocode, restaurant, auth, crowns and recommendation-event
 * streams. Each subscriber copies the current CartMyOrderUiState or PromocodeUiState with one or
 * two changed fields, and the relays hand every distinct state to the view on the main thread.
 * User actions change the cart through use cases, redraw the affected rows and then call
 * checkPriceForCart, whose outcome comes back through the observed streams rather than as a return
 * value. onFirstViewAttach draws the list and arms a flag so that the first onResume does not
 * redraw it again.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.domain.use_case.cartV2.ObserveCartItemStatusOnMenuCheckUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckBlockStatusUseCase
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import restaurant.ObserveCurrentRestaurantInfoUseCase
import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import app.callbacks2.CartItemLookup
import app.callbacks2.IsAvailableCheck
import app.callbacks2.IsEnabledCheck
import app.callbacks2.ItemsProvider
import app.cart.command.CartChangeAction
import app.cart.command.CartRestore
import app.cart.command.Decrement
import app.cart.command.GetDeliveryDataUseCase
import app.cart.command.Increment
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.JalraTro
import app.cart.command.ObserveCartCostUseCase
import app.cart.command.SendChangeCartUseCase
import app.dish.crowns.CrownsDish
import app.interactor.CartAddressesInteractor
import app.offers.OffersSingleFetcher
import app.offers.WelcomeOfferMaybeAction
import app.resources.StringResources
import app.rx.ObservableProviderB
import auth.ObserveUserAuthStateUseCase
import callbacks.Action
import callbacks.BooleanProvider
import callbacks.CartChangeListener
import callbacks.PromocodeConsumer
import callbacks.PromocodeProvider
import cart.CartItemUi
import loyalty.GetCrownBalanceWithCartUseCase2
import loyalty.GetDishForCrownsWithBalanceUseCase2
import loyalty.MenuCatalog
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import promocode.PromocodeChangesObserver
import recommendation.CartEventsStream
import recommendation.RecommendationEventPublisher
import recommendation.RecommendationEventSender
import recommendation.RecommendationsSource
import rx.observeOnMain as observeOnMainObservable
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoObservable
import rx.subscribeOnIo as subscribeOnIoSingle

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.PromocodeCannotBeUsedException
import ru.welnonix.data.network.exception.PromocodeFaulException
import ru.welnonix.data.network.exception.PromocodeIsExpiredException
import ru.welnonix.data.network.exception.PromocodeIsNotFoundException
import ru.welnonix.data.network.exception.PromocodeIsUsedException
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository as CartPromocodeRepository
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.DeliveryNextGradeInfo
import ru.welnonix.domain.model.order.DeliveryOption
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.order.cart.ICartCommonItem
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.cart.common.DeliveryGradesState
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import ru.welnonix.feature.cart.my_order.spends_crown.SpendsCrownState

/**
 * Presenter of the first cart step, "my order". It shows the cart items, recommendations, dishes
 * for crowns and the promocode block, keeps one CartMyOrderUiState for the totals and the action
 * button, and lets the user go on to the details step once the order check allows it.
 */
@InjectViewState
class CartMyOrderStepPresenter @Inject constructor(
    private val resourceManager: StringResources,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    private val cartInteractor: CartInteractor,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val changeCartItemCountUseCase: CartChangeAction,
    private val getCartItemsUseCase: ItemsProvider,
    private val getCartItemUseCase: CartItemLookup,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getDeliveryDataUseCase: GetDeliveryDataUseCase,
    private val observeDeliveryDataUseCase: ObservableProviderB,
    private val observeCartCostUseCase: ObserveCartCostUseCase,
    private val observeOrderCheckUpdateUseCase: JalraTro,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val observeOrderCheckBlockStatusUseCase: ObserveOrderCheckBlockStatusUseCase,
    private val observeCartItemStatusOnMenuCheckUseCase: ObserveCartItemStatusOnMenuCheckUseCase,
    private val observeCdpOrderCheckErrorStatusUseCase: CartRestore,
    private val observeCurrentRestaurantInfoUseCase: ObserveCurrentRestaurantInfoUseCase,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val getUserPromocodeUseCase: PromocodeProvider,
    private val setUserPromocodeUseCase: PromocodeConsumer,
    private val cancelUserPromocodeUseCase: Action,
    private val isPromocodeActiveUseCase: BooleanProvider,
    private val observeUserPromocodeOrderCheckErrorStatusUseCase: PromocodeChangesObserver,
    private val setPromocodeOrderCheckErrorStatusUseCase: CartChangeListener,
    private val getCartRecommendationsUseCase: RecommendationsSource,
    private val observeCartRecommendationEventUseCase: CartEventsStream,
    private val setCartRecommendationEventStateUseCase: RecommendationEventPublisher,
    private val sendCartRecommendationEventUseCase: RecommendationEventSender,
    private val getDishForCrownsWithBalanceUseCase: GetDishForCrownsWithBalanceUseCase2,
    private val getCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase2,
    private val observeCrownBalanceUseCase: MenuCatalog,
    private val canShowCartUpsaleDownUseCase: IsAvailableCheck,
    private val canShowCartCrownDishesUpUseCase: IsEnabledCheck,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val checkWelcomeOfferUseCase: WelcomeOfferMaybeAction,
    private val sendMindboxChangeCartUseCase: SendChangeCartUseCase,
) : BasePresenter<CartMyOrderView>() {

    /**
     * Time each recommended item was added from this screen, keyed by localId. The cart comparator
     * reads it to put the newest ones on top.
     */
    val recommendationAdditionTimeMap = mutableMapOf<LocalId, Long>()

    // Recommended items go first, the most recently added of them on top; offers go last.
    private val cartUiComparator: Comparator<CartItemUi> =
        CartMyOrderStepPresenterCartUiThenByDescending(
            CartMyOrderStepPresenterCartUiThenBy(CartMyOrderStepPresenterCartUiCompareBy()),
            this,
        )

    // Holds the latest screen state. Every writer copies getActualState() and changes only its own
    // fields, so values set by other streams survive each update.
    private val cartStateRelay = BehaviorRelay.createDefault(CartMyOrderUiState())
    // State of the promocode block, updated the same way through getPromocodeState().copy. It has
    // its own subscriber in init, so promocode changes do not pass through the cart state.
    private val promocodeStateRelay = BehaviorRelay.createDefault(PromocodeUiState())

    // Set by onFirstViewAttach and cleared by the next onResume, which then returns without
    // redrawing or checking prices.
    private var isFirstResumeAfterAttach = false
    // Becomes true the first time processChangePriceStatus shows the alert. Nothing here resets
    // it, so later price changes raise no second alert from this presenter.
    private var wasPriceChangedAlertShown = false
    // Last value from the restaurant stream. It starts as true, so the block is enabled until that
    // stream says otherwise; updatePromocodeState copies it into both isEnabled and isAvailable.
    private var isPromocodeAvailable = true

    /**
     * Dishes for crowns as loaded last; the block shows those that the balance with the cart can
     * pay for.
     */
    private var crownDishes: List<KingClubCouponDish> = emptyList()

    // Each long-lived stream is subscribed here once per presenter, before any view attaches. Its
    // results go into the two relays or into the handle methods below.
    init {
        // distinctUntilChanged drops a state equal to the previous one, so a copy that changes
        // nothing does not redraw the view.
        cartStateRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartStateSetter(viewState), ErrorLogAction)
            .connect()

        // For example, two calls to updatePromocodeState with no change in between send only one
        // state to the view.
        promocodeStateRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PromocodeStateSetter(viewState), ErrorLogAction2)
            .connect()

        // The promocode flag is read again on each new cost, so the totals and the promocode mark
        // are updated in one state.
        observeCartCostUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ cartCost ->
                cartStateRelay.accept(
                    getActualState().copy(
                        cartCost = cartCost,
                        isPromocodeActive = isPromocodeActiveUseCase.invoke(),
                    )
                )
                // This runs after accept because updateWelcomeOfferInformer reads cartCost from
                // getActualState(); if it ran first, it would count the remainder from the old
                // cost.
                updateWelcomeOfferInformer()
            }, ErrorLogAction3)
            .connect()

        // updatePromocodeState later reads this flag as isOrderCheckPassed. This subscriber does
        // not call that method itself, so the promocode block picks up the flag on its next
        // refresh.
        observeOrderCheckUpdateUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ isUpdated ->
                cartStateRelay.accept(getActualState().copy(isOrderCheckUpdated = isUpdated))
            }, RemoteExceptionRecorder)
            .connect()

        observeOrderCheckStatusUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe(MenuCheckUpdatesHandler(this), ErrorLogAction4)
            .connect()

        observeOrderCheckBlockStatusUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe(BlockNextBtnStateHandler(this), RemoteExceptionRecorder)
            .connect()

        (observeDeliveryDataUseCase() as Observable<*>)
            .map { it as DeliveryData }
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe(DeliveryDataHandler(this), RemoteExceptionRecorder)
            .connect()

        // Results reach handleCdpOrderCheckError on the main thread, which shows or hides the CDP
        // error row.
        observeCdpOrderCheckErrorStatusUseCase()
            .observeOnMainObservable()
            .subscribe { handleCdpOrderCheckError(it) }
            .connect()

        // Promocode statuses from the order check go to handlePromocodeError. That method may
        // write NO_ERROR back through setPromocodeOrderCheckErrorStatusUseCase.
        observeUserPromocodeOrderCheckErrorStatusUseCase.observePromocodes()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ handlePromocodeError(it) }, RemoteExceptionRecorder)
            .connect()

        // Restaurant info is reduced to a promocode flag, and repeats are dropped, so this block
        // runs only when availability changes.
        observeCurrentRestaurantInfoUseCase()
            .map(PromocodeAvailabilityChecker)
            .distinctUntilChanged()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ isAvailable ->
                isPromocodeAvailable = isAvailable
                // An entered promocode that the new restaurant does not take is reported at once.
                if (!isAvailable && isPromocodeActiveUseCase.invoke()) {
                    showPromocodeNotAvailableState()
                }
                // Runs on every change, so isEnabled and isAvailable follow the new flag even when
                // no message was shown.
                updatePromocodeState()
            }, RemoteExceptionRecorder)
            .connect()

        // Auth state controls both the crowns block and the promocode block.
        observeUserAuthStateUseCase()
            .distinctUntilChanged()
            .observeOnMainObservable()
            .subscribe({ isAuthorised ->
                cartStateRelay.accept(getActualState().copy(isAuthorised = isAuthorised))
                // Runs after the state holds the new isAuthorised, because updatePromocodeState
                // copies that field from getActualState().
                updatePromocodeState()
                viewState.setSpendsCrownBlockVisible(isAuthorised)
                if (isAuthorised) {
                    // Because of distinctUntilChanged, dishes are loaded each time the state turns
                    // to authorised, not on every emission.
                    loadDishesForCrowns()
                }
            }, RemoteExceptionRecorder)
            .connect()

        // The crown balance and the cart both change what is left to spend, so either one
        // recounts the block.
        observeCrownBalanceUseCase()
            .map { getCrownBalanceWithCartUseCase() ?: 0L }
            .distinctUntilChanged()
            .observeOnMainObservable()
            .subscribe(CrownBlockStateUpdater(this), RemoteExceptionRecorder)
            .connect()

        // CartEventsHandler turns each recommendation cart event into a Completable.
        // flatMapCompletable subscribes to them as they come, and the first error ends the whole
        // chain.
        observeCartRecommendationEventUseCase()
            .flatMapCompletable(CartEventsHandler(this))
            .subscribe({}, RemoteExceptionRecorder)
            .connect()
    }

    // Moxy calls this once per presenter, when the first view attaches and before that view's
    // first onResume.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The list is pushed here, so the first onResume skips its refresh.
        isFirstResumeAfterAttach = true

        viewState.configurateBlockPosition(canShowCartUpsaleDownUseCase.invoke(), canShowCartCrownDishesUpUseCase.invoke())
        // isDelivery and isPromocodeActive are set before the list is drawn, because
        // updateCartItems receives getActualState().
        cartStateRelay.accept(
            getActualState().copy(
                isDelivery = isDeliveryOrderTypeSelectedUseCase.invoke(),
                isPromocodeActive = isPromocodeActiveUseCase.invoke(),
            )
        )

        // The same sorted list is drawn and is also checked for unavailable or repriced items.
        val cartItems = getSortedCartItems()
        viewState.updateCartItems(cartItems, getActualState(), false)
        processChangePriceStatus(cartItems)

        // Unlike the init streams, this one is subscribed on first attach. Each batch of checked
        // items redraws the list through onCartItemsChecked.
        observeCartItemStatusOnMenuCheckUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ changedItems -> onCartItemsChecked(changedItems) }, RemoteExceptionRecorder)
            .connect()

        // Loading stays until loadDishesForCrowns sets Data or hides the block on failure. The
        // auth stream in init decides whether the block is visible at all.
        viewState.setSpendsCrownBlockState(SpendsCrownState.Loading)
        // Only this first load may use cached recommendations; loads after a finished menu check
        // pass false.
        loadRecommendations(true)
        updatePromocodeState()
        // Starts the price check whose progress and result come back through the order check
        // streams subscribed in init.
        checkPriceForCart()
    }

    // The first resume after attach only clears the flag, because onFirstViewAttach has just drawn
    // the list.
    fun onResume() {
        if (isFirstResumeAfterAttach) {
            isFirstResumeAfterAttach = false
            return
        }
        // Another screen (dish editing, coupon, address) may have changed the cart meanwhile.
        if (isCartEmptyUseCase()) {
            // The method returns here, so no state update or price check runs for an empty cart.
            viewState.closeCart()
            return
        }
        // The order type may have changed on another screen, so isDelivery is read again before
        // the list is redrawn with this state.
        cartStateRelay.accept(getActualState().copy(isDelivery = isDeliveryOrderTypeSelectedUseCase.invoke()))
        viewState.updateCartItems(getSortedCartItems(), getActualState(), false)
        checkPriceForCart()
    }

    fun onStopFragment() {
        cartInteractor.saveDataToPref()
    }

    fun onOtherActivityClosed() {
        viewState.updateCartItems(getSortedCartItems(), getActualState(), false)
        checkPriceForCart()
    }

    // After an address is added, the order type is read again and the prices are checked again.
    fun handleAddedAddress() {
        cartStateRelay.accept(getActualState().copy(isDelivery = isDeliveryOrderTypeSelectedUseCase.invoke()))
        checkPriceForCart()
    }

    // region Callbacks of the observed streams

    fun handleMenuCheckUpdates(menuCheckState: CartInteractor.MenuCheckProcessState) {
        // state: 0 - in progress, 1 - success, -1 - error
        val isInProgress = menuCheckState.state == 0
        // Only state 0 sets loading on both the action button and the price. Success (1) and error
        // (-1) both clear it; for example, a move from 0 to -1 turns both flags off.
        cartStateRelay.accept(
            getActualState().copy(
                isActionButtonStateLoading = isInProgress,
                isPriceLoading = isInProgress,
            )
        )
        // Redraws the rows so they use the new loading flags from the state.
        viewState.updateCartItems(getSortedCartItems(), getActualState(), false)
        // Recommendations are reloaded without the cache once the check ends, whether it passed or
        // failed.
        if (!isInProgress) {
            loadRecommendations(false)
        }
    }

    fun handleNextBtnState(nextBtnState: CartInteractor.NextButtonBlockReason) {
        // The reason is stored first so the button follows it; only the three reasons below also
        // show a message.
        cartStateRelay.accept(getActualState().copy(checkPriceBtnState = nextBtnState))
        when (nextBtnState) {
            CartInteractor.NextButtonBlockReason.BLOCK_BY_RESTAURANT_PICKUP -> {
                viewState.showErrorMessage(Message(resourceManager.getString(R.string.error_order_blocked_restaurant)))
            }
            CartInteractor.NextButtonBlockReason.BLOCK_BY_RESTAURANT -> {
                viewState.showErrorMessage(Message(resourceManager.getString(R.string.restaurant_not_work_in_selected_order_type)))
            }
            // A block by exception is shown with the promocode error title and subtitle.
            CartInteractor.NextButtonBlockReason.BLOCK_BY_EXCEPTION -> {
                viewState.showErrorMessage(
                    Message(
                        resourceManager.getString(R.string.error_promocode_title),
                        resourceManager.getString(R.string.error_promocode_sub_title),
                    )
                )
            }
            else -> {
                // The address, minimum order sum and CDP blocks are shown by the button state and
                // the rows of this screen.
            }
        }
    }

    fun handleDeliveryData(deliveryData: DeliveryData) {
        // Outside delivery the delivery block stays empty.
        if (!isDeliveryOrderTypeSelectedUseCase.invoke()) {
            cartStateRelay.accept(getActualState().copy(cartDeliveryUiState = DeliveryGradesState.Empty))
            return
        }
        // The cart price is compared with minOrderPrice. A missing minOrderPrice counts as 0, so
        // the minimum is then always reached.
        val cartPrice = cartInteractor.totalCartPrice.actualPriceAsLong
        val minOrderPrice = deliveryData.minOrderPrice ?: 0L
        // Grades go from the most expensive delivery to the cheapest one.
        val grades = deliveryData.options.orEmpty()
            .sortedWith(CartMyOrderStepPresenterDeliveryDataSortByDescending<DeliveryOption>())
        // A null result means no grade has a higher minimal sum, and isFinalGradeReached is then
        // true.
        val nextGradeInfo = getSumToNextDeliveryPrice(grades, cartPrice)
        cartStateRelay.accept(
            getActualState().copy(
                cartDeliveryUiState = DeliveryGradesState.Success(
                    deliveryData = deliveryData,
                    isMinOrderSumReached = cartPrice >= minOrderPrice,
                    cartPrice = cartPrice,
                    sumToNextDeliveryPrice = nextGradeInfo,
                    deliveryGrades = grades,
                    minOrderPrice = minOrderPrice,
                    isFinalGradeReached = nextGradeInfo == null,
                )
            )
        )
    }

    // Returns the sending Completable so the event chain in init can subscribe to it.
    fun handleCartEvents(event: RecommendationCartEvent): Completable {
        return sendCartRecommendationEventUseCase.sendEvent(event)
    }

    // For example, with spendCrown 300 and dishes priced 100, 250, 400, 50, 300, 200, the filter
    // keeps 100, 250, 50, 300, 200, and take(4) keeps the first four in list order, not by price.
    fun updateSpendsCrownBlockState(spendCrown: Long) {
        // Only the dishes the remaining crowns can pay for are offered, at most DISHES_COUNT.
        val dishes = crownDishes
            .filter { it.coronasPrice <= spendCrown }
            .take(DISHES_COUNT)
        viewState.setSpendsCrownBlockState(SpendsCrownState.Data(spendCrown, dishes.toDishesForCrown()))
    }

    // endregion

    // region Cart items

    fun isMaxLimitReached(item: CartItemUi): Boolean {
        // An item that has reached its count cap is limited whatever the price.
        if (item.isMaxCountReached) return true
        // Only one more unit of the root dish is counted. For example, with a limit of 10000, a
        // cart of 9500 and a dish at 600, the sum is 10100, so the method returns true.
        val maxPrice = cartInteractor.getCartMaxPriceLimit().actualPriceAsLong
        // A zero limit means the cart price is not limited.
        return maxPrice > 0 &&
            cartInteractor.totalCartPrice.actualPriceAsLong + item.rootDish.price.actualPriceAsLong > maxPrice
    }

    // For example, a dish at 200 crowns with a balance of 150 shows the message and leaves the
    // cart unchanged. A null balance counts as 0, so every crown dish is refused then.
    fun onGoodItemPlusClick(item: CartItemUi, position: Int) {
        // A dish paid with crowns is added only while the balance with the cart covers it.
        if (item.coronasPrice > 0 && (getCrownBalanceWithCartUseCase() ?: 0L) < item.coronasPrice) {
            viewState.showErrorMessage(Message(resourceManager.getString(R.string.cart_no_crowns_to_apply)))
            return
        }
        // The cart result decides the redraw, the price check or the error message in
        // onCartItemChanged.
        val result = changeCartItemCountUseCase.applyCommand(Increment(item.localId, 1))
        onCartItemChanged(item, result, position)
        // The add event is sent whatever the result, including a refusal by a max rule.
        sendRecSystemEvent(recommendationEventsInteractor.sendAddToCartEvent(item))
    }

    fun onGoodItemMinusClick(item: CartItemUi, position: Int) {
        // Removing a unit needs no crown check, so it goes straight to the cart.
        val result = changeCartItemCountUseCase.applyCommand(Decrement(item.localId, 1))
        onCartItemChanged(item, result, position)
        sendRecSystemEvent(recommendationEventsInteractor.sendRemoveFromCartEvent(item, position))
    }

    fun onRemoveItem(item: CartItemUi, position: Int) {
        // A removed offer is not offered again during this session.
        if (item.isOffer) {
            cartInteractor.setOfferRemovedPerSession(item.rootDish.publicId.toLong())
        }
        // Decrementing by the full quantity removes the whole line.
        val result = changeCartItemCountUseCase.applyCommand(Decrement(item.localId, item.rootDish.count))
        // With a position given, only that row is redrawn on success.
        onCartItemChanged(item, result, position)
        sendRecSystemEvent(recommendationEventsInteractor.sendRemoveFromCartEvent(item, position))
    }

    fun onEditItemClick(item: CartItemUi, position: Int) {
        // Only the first prepared dish is taken. If the stream completes empty, firstOrError fails
        // and the error goes to errorHandler.
        cartInteractor.prepareSelectedDish(item.localId)
            .firstOrError()
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe({ dish ->
                viewState.editItem(dish, item.sourceType ?: SourceType.CART)
            }, { errorHandler.onError(it) })
            .connect()
    }

    fun onRecommendedGoodItemAddClick(item: CartItemUi) {
        // Recorded before adding, so the comparator puts this item at the top of the recommended
        // group.
        recommendationAdditionTimeMap[item.localId] = System.currentTimeMillis()
        // The upsale is recorded with UPSALE_SOURCE as its source and the dish's actual price.
        analyticsStorageInteractor.addUpSale(
            item.rootDish.publicId.toLong(),
            item.rootDish.name,
            UPSALE_SOURCE,
            item.rootDish.price.actualPriceAsLong,
        )
        // Only the copy sent to the cart is marked isFromRecommends. onCartItemChanged and the
        // recommendation event still get the original item.
        val result = cartInteractor.addRecommendedGood(item.copy(isFromRecommends = true), SourceType.CART_UPSALE)
        // A null position makes onCartItemChanged redraw the whole sorted list, because the new
        // row has no position yet.
        onCartItemChanged(item, result, null)
        sendRecSystemEvent(recommendationEventsInteractor.sendAddToCartEvent(item))
    }

    fun applyDeliveryOffer(offer: CartDeliveryOfferItem) {
        // The offer is applied as the user's promocode; the price check then applies its discount.
        setUserPromocodeUseCase.onPromocodeApplied(
            getUserPromocodeUseCase.invoke().copy(
                code = offer.code.toString(),
                isEntered = true,
                isCanceled = false,
            )
        )
        checkPriceForCart()
    }

    fun onChangedErrorClose() {
        // Old prices are replaced with the new ones so the same changes are not reported again.
        cartInteractor.resetOldPricesToNew()
        viewState.hidePriceChangedError()
    }

    // Maps the cart result to view updates. Only OK, MERGE and a REMOVED that leaves items behind
    // go on to onCartChanged and its price check. Rule refusals only redraw the row and show a
    // message.
    private fun onCartItemChanged(item: CartItemUi, result: CartChangeContentLocal, position: Int?) {
        when (result.changeStatus) {
            CartChangeResultStatus.OK,
            CartChangeResultStatus.MERGE -> {
                // result.localId, when set, names the line the change landed on; otherwise the
                // item's own id is used. No row is redrawn if that line is not in the cart.
                getCartItemUi(result.localId ?: item.localId)?.let { updated ->
                    viewState.updateCartItem(updated, position, getActualState(), false)
                    viewState.updateRecommendedItemsOnItemChanged(updated)
                }
                // A newly added recommendation takes its place in the sorted list.
                if (position == null) {
                    viewState.updateCartItems(getSortedCartItems(), getActualState(), false)
                }
                onCartChanged()
            }
            CartChangeResultStatus.REMOVED -> {
                // Removing the last item closes the cart instead of removing a row.
                if (isCartEmptyUseCase()) {
                    viewState.closeCart()
                } else {
                    viewState.removeCartItem(item.localId)
                    viewState.updateRecommendedItemsOnItemRemoved(item.localId)
                    onCartChanged()
                }
            }
            CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED -> {
                // The row is drawn again from the stored cart, so it shows the count the cart
                // actually holds.
                getCartItemUi(item.localId)?.let { viewState.updateCartItem(it, position, getActualState(), false) }
                viewState.showErrorMessage(Message(resourceManager.getString(R.string.cart_max_dish_count_reached)))
            }
            CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED -> {
                getCartItemUi(item.localId)?.let { viewState.updateCartItem(it, position, getActualState(), false) }
                // The message shows the limit price, formatted without the fractional part flag.
                val price = cartInteractor.getCartMaxPriceLimit().getFormattedActualPriceAsString(false)
                viewState.showErrorMessage(Message(resourceManager.getFormattedString(R.string.total_max_limit_reached, price)))
            }
            else -> Unit
        }
    }

    // Every successful change both rechecks prices and sends the changed cart.
    private fun onCartChanged() {
        checkPriceForCart()
        // The changed cart is sent fire-and-forget; its result is not observed here.
        sendMindboxChangeCartUseCase()
            .subscribeOnIoCompletable()
            .subscribe({}, RemoteExceptionRecorder)
            .connect()
    }

    private fun onCartItemsChecked(changedItems: List<ICartCommonItem>) {
        // The alert check sees only cart rows. It runs before the redraw, so the alert and the new
        // list come from the same check.
        processChangePriceStatus(changedItems.filterIsInstance<CartItemUi>())
        // Delivery offers are drawn as available only when both flags hold. For example, an
        // available offer whose minimum sum is not reached is passed as false.
        viewState.updateCartItems(getSortedCartItems(), getActualState(), false)
        // Delivery offers that the order check returned get their own rows.
        changedItems.filterIsInstance<CartDeliveryOfferItem>().forEach { offer ->
            viewState.updateDeliveryOfferItem(offer, offer.isAvailable && offer.isMinSumReached, null, false)
        }
    }

    /**
     * The alert is shown at most once per presenter; closing it takes the new prices as the old
     * ones.
     */
    private fun processChangePriceStatus(items: List<CartItemUi>) {
        // For example, one unavailable item gives showPriceChangedError(true, true), while price
        // changes alone give (true, false).
        if (wasPriceChangedAlertShown) return
        val isItemUnavailable = items.any { !it.rootDish.isAvailable }
        val isItemPriceChanged = items.any { it.rootDish.isPriceChanged }
        if (isItemUnavailable || isItemPriceChanged) {
            wasPriceChangedAlertShown = true
            viewState.showPriceChangedError(true, isItemUnavailable)
        }
    }

    // The mapped rows are sorted again on every call, so the order reflects
    // recommendationAdditionTimeMap at that moment.
    private fun getSortedCartItems(): List<CartItemUi> =
        CartItemToUiMapper.getCartUIWrappers(getCartItemsUseCase.invoke()).sortedWith(cartUiComparator)

    // Returns null when the cart has no line with this localId.
    private fun getCartItemUi(localId: LocalId): CartItemUi? =
        getCartItemUseCase.findCartItem(localId)?.let { CartItemToUiMapper.getCartUIWrapper(it) }

    // endregion

    // region Recommendations

    private fun loadRecommendations(isFromCache: Boolean) {
        // Both success and failure set the recommended list. A failure sets an empty list, so
        // stale items are not kept, and the error is reported quietly.
        getCartRecommendationsUseCase.loadRecommendations(isFromCache)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe({ dtos ->
                viewState.setRecommendedItems(dtos.dtos.filterIsInstance<CartItemUi>())
                // Without an event the items are still shown, but no RENDER state is published.
                val event = dtos.event ?: return@subscribe
                // The event is published with its state changed to RENDER after the items are
                // handed to the view.
                setCartRecommendationEventStateUseCase.publishEvent(event.changeState(RecommendationEventState.RENDER))
            }, { error ->
                viewState.setRecommendedItems(emptyList<CartItemUi>())
                errorHandler.onErrorQuiet(error)
            })
            .connect()
    }

    // Sends on the io scheduler without waiting. A failure is only recorded and does not reach the
    // user.
    private fun sendRecSystemEvent(event: Completable) {
        event
            .subscribeOnIoCompletable()
            .subscribe({}, RemoteExceptionRecorder)
            .connect()
    }

    // endregion

    // region Dishes for crowns

    private fun loadDishesForCrowns() {
        // The result is destructured into the balance and the dish list; the list replaces
        // crownDishes before the block is built.
        getDishForCrownsWithBalanceUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (balance, dishes) ->
                crownDishes = dishes
                // The balance with the cart is preferred. The loaded balance is used only when
                // that use case returns null; for example, null and a loaded balance of 500 give
                // 500.
                updateSpendsCrownBlockState(getCrownBalanceWithCartUseCase() ?: balance)
            }, { error ->
                errorHandler.onErrorQuiet(error)
                // On failure the block is hidden instead of staying in Loading.
                viewState.setSpendsCrownBlockVisible(false)
            })
            .connect()
    }

    fun onKingClubCouponAdded(dishId: IId) {
        // A dish no longer in the loaded list (for example after logout) is ignored.
        val dish = crownDishes.firstOrNull { it.id == dishId } ?: return
        viewState.openCouponScreen(dish, true)
    }

    // The crown price is passed as text, for example 300 becomes "300".
    private fun List<KingClubCouponDish>.toDishesForCrown(): List<CrownsDish> =
        map { dish ->
            CrownsDish(
                dish.id,
                dish.name,
                dish.coronasPrice.toString(),
                dish.newImage,
            )
        }

    // endregion

    // region Promocode

    fun onApplyPromocodeClick(promocode: String) {
        // For example, "  ABC " becomes "ABC". Blank input changes nothing and starts no check.
        val code = promocode.trim()
        if (code.isEmpty()) return
        setUserPromocodeUseCase.onPromocodeApplied(
            getUserPromocodeUseCase.invoke().copy(
                code = code,
                isEntered = true,
                isCanceled = false,
            )
        )
        // isLoading stays true until updatePromocodeState runs. Here that happens on a promocode
        // status, a restaurant change or an auth change, not on the cost stream.
        promocodeStateRelay.accept(getPromocodeState().copy(couponText = code, isLoading = true, errorText = ""))
        checkPriceForCart()
    }

    fun onCancelPromocodeClick() {
        // Cancelling clears the shown error and waits for the same check as applying.
        cancelUserPromocodeUseCase.invoke()
        promocodeStateRelay.accept(getPromocodeState().copy(isLoading = true, errorText = ""))
        checkPriceForCart()
    }

    private fun updatePromocodeState() {
        val userPromocode = getUserPromocodeUseCase.invoke()
        // Both conditions must hold. For example, an active promocode whose stored isApplied is
        // false still shows the fill button and no description.
        val isApplied = isPromocodeActiveUseCase.invoke() && userPromocode.isApplied
        promocodeStateRelay.accept(
            getPromocodeState().copy(
                isEnabled = isPromocodeAvailable,
                isAvailable = isPromocodeAvailable,
                isAuthorised = getActualState().isAuthorised,
                isLoading = false,
                isApplied = isApplied,
                isOrderCheckPassed = getActualState().isOrderCheckUpdated,
                couponText = userPromocode.code,
                descriptionText = if (isApplied) userPromocode.description else "",
                buttonState = if (isApplied) CartButtonStyle.OutLinedStyle.instance else CartButtonStyle.FillStyle.instance,
            )
        )
    }

    // updatePromocodeState never sets errorText. A status without text therefore leaves the
    // previous error in place, while each mapped status replaces it.
    private fun handlePromocodeError(status: CartPromocodeRepository.PromocodeStatus) {
        val errorTextRes = when (status) {
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_FAULT -> R.string.promocode_error
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_EXPIRED -> R.string.promocode_expired_message
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_FOUND -> R.string.promocode_not_found_message
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_CANNOT_BE_USED -> R.string.promocode_cannot_be_used_message
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_USED -> R.string.promocode_is_used_message
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_AVAILABLE -> {
                // Not available shows its own state and sets no error text, so the reset to
                // NO_ERROR below is skipped.
                showPromocodeNotAvailableState()
                null
            }
            else -> null
        }
        // Runs before the error text is set, so loading is cleared and the text lands on the
        // refreshed state.
        updatePromocodeState()
        if (errorTextRes != null) {
            val errorText = resourceManager.getString(errorTextRes)
            promocodeStateRelay.accept(getPromocodeState().copy(errorText = errorText))
            // The typed exception is logged quietly; the user sees only errorText.
            errorHandler.onErrorQuiet(getPromocodeException(status, errorText))
            // The status is shown once; the next order check reports it again if it still holds.
            setPromocodeOrderCheckErrorStatusUseCase.onCartChanged(CartPromocodeRepository.PromocodeStatus.NO_ERROR)
        }
    }

    // PROMOCODE_FAULT and every status not listed fall through to PromocodeFaulException.
    private fun getPromocodeException(status: CartPromocodeRepository.PromocodeStatus, message: String): Throwable {
        val title = resourceManager.getString(R.string.promocode_status)
        return when (status) {
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_EXPIRED -> PromocodeIsExpiredException(title, message)
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_FOUND -> PromocodeIsNotFoundException(title, message)
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_CANNOT_BE_USED -> PromocodeCannotBeUsedException(title, message)
            CartPromocodeRepository.PromocodeStatus.PROMOCODE_IS_USED -> PromocodeIsUsedException(title, message)
            else -> PromocodeFaulException(title, message)
        }
    }

    // The message depends on the order type at the time of the call.
    private fun showPromocodeNotAvailableState() {
        if (isDeliveryOrderTypeSelectedUseCase.invoke()) {
            viewState.showPromocodeNotAvailableState(resourceManager.getString(R.string.promocode_not_available_delivery))
        } else {
            viewState.showPromocodeNotAvailableState(resourceManager.getString(R.string.pickup_cart_promocode_not_available_state))
        }
    }

    // endregion

    private fun handleCdpOrderCheckError(cdpErrorStatus: CartInteractor.CdpErrorStatus) {
        // Only two statuses show a text; every other status hides the CDP error row.
        when (cdpErrorStatus) {
            CartInteractor.CdpErrorStatus.NOT_ENOUGH_BALANCE ->
                viewState.showCdpOrderCheckError(resourceManager.getString(R.string.error_cdp_balance_not_enough))
            CartInteractor.CdpErrorStatus.E_SERVICE_NOT_AVAILABLE ->
                viewState.showCdpOrderCheckError(resourceManager.getString(R.string.error_cdp_not_available))
            else -> viewState.hideCdpOrderCheckError()
        }
    }

    // For example, a cost of 30000 gives a remainder of 4900, shown as not reached. A cost of
    // 40000 gives -5100, shown as reached with a remainder of 0. The remainder is fixed before the
    // async check, so it uses the cost at call time.
    private fun updateWelcomeOfferInformer() {
        // The welcome offer needs the order to reach WELCOME_OFFER_MIN_SUM; the informer shows
        // what is left to add, or that the sum is reached. It is shown only while the first
        // welcome offer (not one from CDP) is available to the user.
        val remainder = WELCOME_OFFER_MIN_SUM - getActualState().cartCost.totalCartCostWithFeesLong()
        (getWelcomeOffersUseCase.fetchOffers(true) as Single<*>)
            .map { it as WelcomeOffer }
            .flatMap { welcomeOffer ->
                (checkWelcomeOfferUseCase.invoke(welcomeOffer.takeIf { it.type == WelcomeOfferType.FIRST }) as Maybe<*>)
                    .map { it as WelcomeOffer }
                    .filter { !it.isFromCdp }
                    .isEmpty()
                    .map { isEmpty -> !isEmpty }
            }
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe({ isOfferAvailable ->
                viewState.updateWelcomeOfferInformer(
                    isOfferAvailable,
                    remainder <= 0L,
                    GeneralPrice(remainder.coerceAtLeast(0L)).getFormattedActualPriceAsString(false),
                )
            }, ErrorLogAction)
            .connect()
    }

    // For example, grades with minimal sums 0, 1000 and 2000 and a cart of 1500 pick the 2000
    // grade, leaving 500 to add. A cart of 2500 picks none and returns null.
    private fun getSumToNextDeliveryPrice(grades: List<DeliveryOption>, cartPrice: Long): DeliveryNextGradeInfo? {
        // The next grade is the one with the smallest minimal order sum above the cart price.
        val nextGrade = grades
            .filter { (it.minimalOrderPrice?.actualPriceAsLong ?: 0L) > cartPrice }
            .minByOrNull { it.minimalOrderPrice?.actualPriceAsLong ?: 0L }
            ?: return null
        // A grade without a value gives an empty GeneralPrice as its delivery price.
        return DeliveryNextGradeInfo(
            GeneralPrice((nextGrade.minimalOrderPrice?.actualPriceAsLong ?: 0L) - cartPrice),
            nextGrade.value ?: GeneralPrice(),
        )
    }

    private fun checkPriceForCart() {
        // An empty cart has nothing to check.
        if (!isCartEmptyUseCase()) {
            // The check runs asynchronously; its progress and result come back through the streams
            // subscribed in init.
            cartInteractor.checkPriceForCartAsync()
        }
    }

    // The relay starts with a default state, so the fallback applies only if it has no value.
    private fun getActualState(): CartMyOrderUiState = cartStateRelay.value ?: CartMyOrderUiState()

    // Same fallback as getActualState, for the promocode relay.
    private fun getPromocodeState(): PromocodeUiState = promocodeStateRelay.value ?: PromocodeUiState()

    fun onNextButtonClicked() {
        val state = getActualState()
        // Taps are ignored while the button is disabled or in its loading state, for example
        // during a menu check.
        if (!state.isActionButtonEnabled || state.isActionButtonStateLoading) return
        // Delivery needs an address before the details step.
        if (isDeliveryOrderTypeSelectedUseCase.invoke() && deliveryAddressInteractor.getCurrentDeliveryAddress() == null) {
            viewState.showAddDeliveryAddressScreen()
            return
        }
        // Pickup, or delivery with an address, goes straight to the details step.
        viewState.openNextScreen()
    }

    fun onServiceFeeInfoClick() {
        // Logs the popup opening with the button text before showing it.
        analytics.logEvent(OpenPopupEvent(EventSource.CART_STEP_1, resourceManager.getString(R.string.cart_step_1_service_fee_info_button)))
        viewState.showServiceFeePopup()
    }

    fun onDeliveryGradesInfoClick() {
        // Without stored delivery data, the popup gets an empty DeliveryData.
        viewState.showDeliveryGradesPopup(getDeliveryDataUseCase() ?: DeliveryData())
    }

    companion object {
        /**
         * The most crown dishes the block shows at once.
         */
        private const val DISHES_COUNT = 4
        /**
         * Passed to addUpSale as the source of upsales added on this screen.
         */
        private const val UPSALE_SOURCE = "КОРЗИНА (1 шаг)"
        /**
         * Order sum that updateWelcomeOfferInformer counts the remainder against.
         */
        private const val WELCOME_OFFER_MIN_SUM = 34900L
    }
}
