/*
 * Backs the loyalty coupon screen by keeping one UI state in a BehaviorRelay that every input
 * updates through copy-and-accept, and the view sees only distinct states. Auth token changes,
 * swipe refreshes and menu updates are merged into load events. Each event first updates the auth
 * and loading fields at once, then is debounced before the coupon list is fetched. Order-type
 * changes, pushed coupon lists and cart changes rewrite parts of the same state, and cart counts
 * are recomputed after each coupon change. A coupon id from a deeplink is held until the next
 * fetch finishes and opens that coupon if the balance covers its price.
 */
package ru.welnonix.feature.loyalty.spend_crowns

import app.interactor.CartAddressesInteractor
import app.analytics3.AnalyticsLogger
import app.analytics.events5.AuthStartScreenViewEvent
import app.callbacks2.IsReadyCheck
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import loyalty.GetCrownBalanceWithCartUseCase2
import app.analytics.events2.CrownOfferScreenEvent
import crowns.CrownsBalanceEvent
import deliverygrades.GetDeliveryCostAndTypeFromGradesUseCase
import app.analytics.EcommerceTracker
import app.analytics.KingClubState
import app.feature.interactor.AuthSessionInteractor
import interactors.IMainMenuInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import menu.MenuScrollType
import menu.ObserveMenuUpdatesUseCase
import moxy.InjectViewState
import app.util.optional.getOrNull
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import ordertype.SetCurrentOrderTypeUseCase
import app.analytics.qr.QrScanClickEvent
import app.analytics.events4.ReplacementAddEvent
import app.analytics.events4.ReplacementScreenViewEvent
import restaurant.DeliveryRestaurantDataStreamUseCase
import ru.welnonix.common.analytics.event.cart.CartOpenClickEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.UpdateMenuCouponsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.delivery.DeliveryCostAndServiceTypeInfo
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.getCountBy
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.delivery.widget.DeliveryWidgetRelay
import app.rx2.RxUtils
import analytics.screen.EventSource
import usecase.ScrollEventsSource

/**
 * Moxy presenter whose subscriptions are registered with connect so BasePresenter owns their
 * lifetime; setup happens in onFirstViewAttach, and attachView refreshes the balance and cart flag
 * on every attach.
 */
@InjectViewState
class MainScreenLoyaltyDetailedPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val authSessionInteractor: AuthSessionInteractor,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val updateMenuCouponsInteractor: UpdateMenuCouponsInteractor,
    private val mainMenuInteractor: IMainMenuInteractor,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val cartInteractor: CartInteractor,
    private val errorHandler: ErrorHandler,
    private val changeDeliveryWidgetInteractor: DeliveryWidgetRelay,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val observeDeliveryRestaurantDataUseCase: DeliveryRestaurantDataStreamUseCase,
    private val observeMenuUpdatesUseCase: ObserveMenuUpdatesUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getCachedCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase2,
    private val getDeliveryCostAndTypeFromGradesUseCase: GetDeliveryCostAndTypeFromGradesUseCase,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val observeScrollRequestsUseCase: ScrollEventsSource,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val isNewCartEnabledUseCase: IsReadyCheck,
) : BasePresenter<LoyaltyDetailedView>() {

    companion object {
        private const val LOYALTY_SCREEN_NAME = "coupons1RubScreen"
        /**
         * How long the screen stays blocked after scrolling to top before the new order type is
         * applied.
         */
        private const val BLOCKING_SCROLL_DELAY_MS = 500L
    }

    /**
     * Starts disposed so the first dispose call in loadKingClubCoupons does nothing; each new load
     * cancels the previous one, so only the latest response writes state.
     */
    private var kingCouponsDisposable: Disposable = Disposables.disposed()
    /**
     * Single holder of screen state, created with a default so a value is present from the start;
     * writers read it through getActualState, copy and accept.
     */
    private val couponsStateRelay = BehaviorRelay.createDefault(MainLoyaltyDetailedUiState())
    /**
     * Carries no replay and its Boolean value is ignored; each emission becomes a swipe-refresh
     * load event.
     */
    private val swipeRefreshRelay = PublishRelay.create<Boolean>()
    /**
     * Read only by the coupon load and reset after it terminates; shouldOpenDeeplinkKingClubCoupon
     * treats it as pending while non-empty.
     */
    private var deeplinkCouponId = ""

    private fun clearDeeplinkCouponId() {
        deeplinkCouponId = ""
    }

    /**
     * Falls back to a fresh default state if the relay has no value.
     */
    private fun getActualState(): MainLoyaltyDetailedUiState {
        return couponsStateRelay.value ?: MainLoyaltyDetailedUiState()
    }

    /**
     * The use case result is nullable; a missing balance counts as 0.
     */
    private fun getKingClubBalance(): Long {
        return getCachedCrownBalanceWithCartUseCase() ?: 0
    }

    /**
     * Fetches coupons on io and handles the result on the main thread; the mapped state replaces
     * only the coupon list, and the terminate block then clears loading flags.
     */
    private fun loadKingClubCoupons() {
        kingCouponsDisposable.dispose()
        kingCouponsDisposable = loyaltyInteractor.getKingClubCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // doAfterTerminate sits upstream of map, doAfterSuccess and the subscriber, so it runs
                // only after they have handled the result. The deeplink id is therefore still set
                // when doAfterSuccess reads it, and is cleared afterwards, on success and on error
                // alike.
                clearDeeplinkCouponId()

                // Written after success or error, so the spinner and swipe indicator always stop;
                // on error the previous coupon list is kept and only the balance is refreshed.
                with(getActualState()) {
                    couponsStateRelay.accept(
                        copy(
                            isAuthorized = isAuthorized,
                            isLoading = false,
                            balance = getKingClubBalance(),
                            cartAmountByIdMap = cartAmountByIdMap,
                            coupons = coupons,
                            isSwr = false
                        )
                    )
                }

                // Runs after the new list is in state, so counts are keyed by the fresh coupons.
                updateDishCartCount()
            }
            .map { kingClubCoupons ->
                with(getActualState()) {
                    // Copies the state current when the response arrives, not when the request
                    // started, so fields changed meanwhile are kept.
                    copy(
                        isAuthorized = isAuthorized,
                        isLoading = isLoading,
                        balance = balance,
                        cartAmountByIdMap = cartAmountByIdMap,
                        coupons = kingClubCoupons,
                        isSwr = isSwr
                    )
                }
            }
            .doAfterSuccess {
                // Example: deeplink code set, balance 150 and coupon price 100 opens the coupon;
                // price 200 does nothing.
                if (shouldOpenDeeplinkKingClubCoupon()) {
                    tryToOpenDeeplinkCoupon(
                        kingClubBalance = getKingClubBalance(),
                        couponId = deeplinkCouponId,
                        coupons = getActualState().coupons
                    )
                }
            }
            .subscribe(
                { couponsStateRelay.accept(it) },
                { errorHandler.onError(it) }
            )
            .also { connect(it) }
    }

    /**
     * Emits one load event per source emission; the auth flag is read at emission time for swipe
     * and menu events.
     */
    private fun observeCouponsLoadingEvents() = Observable.merge(
        authSessionInteractor.observeToken()
            .map { isAuthorized ->
                CouponsLoadData(
                    isAuthorized = isAuthorized
                )
            },
        swipeRefreshRelay.map {
            CouponsLoadData(
                isSwipeRefresh = true,
                isAuthorized = authSessionInteractor.isAuthorized()
            )
        },
        observeMenuUpdatesUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .withLatestFrom(
                Observable.fromCallable {
                    // Called once when this stream is subscribed, so the branch below is chosen by
                    // the order type at that moment.
                    getCurrentOrderTypeUseCase()
                }.flatMap { orderType ->
                    if (orderType == DeliveryOrderType.DELIVERY) {
                        // For delivery, menu updates pass only after the first delivery restaurant
                        // data arrives; take(1) stops listening after it.
                        observeDeliveryRestaurantDataUseCase()
                            .observeOn(AndroidSchedulers.mainThread())
                            .take(1)
                            .map { authSessionInteractor.isAuthorized() }
                    } else {
                        // For other order types, the token stream's first emission opens the gate
                        // for menu updates.
                        authSessionInteractor.observeToken()
                    }
                }
            ) { _, _ -> }
            .map {
                CouponsLoadData(
                    isAuthorized = authSessionInteractor.isAuthorized()
                )
            }
    )

    /**
     * Only scroll requests that also change the order type are handled; every other MenuScrollType
     * is ignored.
     */
    private fun observeScrollRequests() {
        RxUtils.observeOnMainObservable(
            RxUtils.subscribeOnIoObservable(
                observeScrollRequestsUseCase()
            )
        ).subscribe { scrollTypes ->
            scrollTypes.takeIf { it is MenuScrollType.ChangeOrderTypeAction.ScrollToTopAndChangeOrderType }
                ?.let { changeOrderTypeAndScrollToTop((it as MenuScrollType.ChangeOrderTypeAction.ScrollToTopAndChangeOrderType).orderType) }
        }.also { connect(it) }
    }

    /**
     * A current address whose status equals 2 scrolls the list to top; errors are swallowed by the
     * empty handler.
     */
    private fun observeSelectedAddressUnavailable() {
        deliveryAddressInteractor.getCurrentAddressObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { address -> address.getOrNull()?.takeIf { it.status == 2 }
                    ?.run { viewState.scrollToTop() } },
                {}
            ).also { connect(it) }
    }

    /**
     * doOnEach runs before deduplication, so padding is updated on every state write even when
     * distinctUntilChanged drops an equal state.
     */
    private fun subscribeMenuStateToUi() {
        RxUtils.observeOnMainObservable(
            couponsStateRelay
        )
            .doOnEach { viewState.updatePaddingForDownCartBtn() }
            .distinctUntilChanged()
            .subscribe { setState(it) }
            .also { connect(it) }
    }

    private fun setState(couponsState: MainLoyaltyDetailedUiState) {
        viewState.setState(couponsState)
    }

    private fun shouldOpenDeeplinkKingClubCoupon(): Boolean {
        return deeplinkCouponId.isNotEmpty()
    }

    /**
     * The action receives null on error, so callers log with empty delivery fields instead of
     * skipping the log.
     */
    private fun tryGetDeliveryCostAndType(
        action: (DeliveryCostAndServiceTypeInfo?) -> Unit,
    ) {
        getDeliveryCostAndTypeFromGradesUseCase()
            .subscribe(
                { action(it) },
                { action(null) }
            )
            .also { connect(it) }
    }

    /**
     * Matches by code, takes the first hit, and opens with isItemAddClick false; an unknown code
     * or too small a balance does nothing.
     */
    private fun tryToOpenDeeplinkCoupon(
        kingClubBalance: Long,
        couponId: String,
        coupons: List<KingClubCouponDish>,
    ) {
        coupons.firstOrNull { it.code == couponId }?.also { couponUi ->
            if (kingClubBalance >= couponUi.coronasPrice) {
                onCouponSelected((couponUi.publicId as LongId).id.toLong(), false)
            }
        }
    }

    /**
     * Unauthorized events clear the balance to 0 and empty the coupons but keep the loading and
     * swipe flags as they were.
     */
    private fun updateAuthState(loadData: CouponsLoadData) {
        with(
            getActualState()
        ) {
            // A swipe refresh leaves isLoading false and sets isSwr to true. Every
            // other authorized event shows the loading state.
            if (loadData.isAuthorized) {
                val crownBalance = getKingClubBalance()

                // Logged on every authorized event, with the balance narrowed to Int.
                analytics.logEventWithSource(CrownsBalanceEvent(crownBalance.toInt()), CrownsBalanceEvent::class)

                couponsStateRelay.accept(
                    copy(
                        isAuthorized = true,
                        isLoading = loadData.isSwipeRefresh.not(),
                        balance = crownBalance,
                        coupons = coupons,
                        isSwr = loadData.isSwipeRefresh,
                        cartAmountByIdMap = cartAmountByIdMap
                    )
                )
            } else {
                couponsStateRelay.accept(
                    copy(
                        isAuthorized = false,
                        isLoading = isLoading,
                        balance = 0,
                        coupons = emptyList(),
                        isSwr = isSwr,
                        cartAmountByIdMap = cartAmountByIdMap
                    )
                )
            }
        }
    }

    /**
     * Replaces the whole count map, keyed by the ids in couponsUi and filled from current cart
     * items, leaving other fields as they are.
     */
    private fun updateDishCartCount() {
        val state = getActualState()
        val cartItems = mainMenuInteractor.getCartItems()

        val couponIds = state.couponsUi.map { it.id }
        val dishCountMap = couponIds.associateWith { id ->
            cartItems.getCountBy(LongId(id))
        }

        couponsStateRelay.accept(
            state.copy(
                isAuthorized = state.isAuthorized,
                isLoading = state.isLoading,
                balance = state.balance,
                coupons = state.coupons,
                isSwr = state.isSwr,
                cartAmountByIdMap = dishCountMap
            )
        )
    }

    /**
     * Block and scroll run when subscribed; after the delay on the main thread the screen is
     * unblocked and only then is the order type set.
     */
    fun changeOrderTypeAndScrollToTop(orderType: DeliveryOrderType) {
        Completable.fromAction {
            viewState.blockScreen()
            viewState.scrollToTop()
        }
            .delay(BLOCKING_SCROLL_DELAY_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnComplete {
                viewState.unblockScreen()
                setCurrentOrderTypeUseCase(orderType)
            }
            .subscribe()
            .also { connect(it) }
    }

    /**
     * Authorized users go to the menu; others get an auth-start analytics event before the auth
     * screen opens.
     */
    fun handleEmptyStateButtonClick() {
        if (authSessionInteractor.isAuthorized()) {
            viewState.openMenu()
        } else {
            analytics.logOrder(
                AuthStartScreenViewEvent(EventSource.SPEND_CROWNS)
            )
            viewState.openAuthScreen()
        }
    }

    /**
     * The relay emission flows through updateAuthState at once, then through the debounced reload.
     */
    fun handleSwipeRefresh() {
        swipeRefreshRelay.accept(true)
        changeDeliveryWidgetInteractor.reset()
    }

    /**
     * Logging waits for the delivery lookup, so the event is sent only after that call succeeds or
     * fails.
     */
    fun logDownCartButtonClick() {
        tryGetDeliveryCostAndType { info ->
            analytics.logOrder(
                CartOpenClickEvent(
                    EventSource.SPEND_CROWNS,
                    getCurrentOrderTypeUseCase(),
                    cartInteractor.totalCartPrice.actualPriceAsLong,
                    info?.deliveryPrice,
                    info?.deliveryServiceType?.let { DeliveryServiceType.getKeyForAnalytics(it) },
                )
            )
        }
    }

    fun logQrCodeScanBthClick() {
        analytics.logOrder(QrScanClickEvent(EventSource.SPEND_CROWNS))
    }

    /**
     * Looks up the coupon in current state by id; if none matches, nothing opens and nothing is
     * logged.
     */
    fun onCouponSelected(couponId: Long, isItemAddClick: Boolean) {
        getActualState().run {
            getCouponForCartById(couponId)?.also { couponUi ->
                viewState.openCouponScreen(couponUi, isItemAddClick)
                analytics.logOrder(CrownOfferScreenEvent(couponUi.name))
            }
        }
    }

    /**
     * Undoes the request source set in onFirstViewAttach.
     */
    override fun onDestroy() {
        super.onDestroy()

        updateMenuCouponsInteractor.setRequestSource(null)
    }

    /**
     * The UI subscription comes first so the relay replays the current state to the view before
     * other streams write to it.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        subscribeMenuStateToUi()

        // updateAuthState runs per event before debounce so loading shows immediately; debounce
        // keeps only the last event of a 500 ms burst, so token and menu events close together
        // trigger one fetch, decided by that last event's auth flag.
        observeCouponsLoadingEvents()
            .doOnNext(::updateAuthState)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribe(
                { loadData ->
                    if (loadData.isAuthorized) {
                        loadKingClubCoupons()
                    }
                },
                Logger::e
            ).also { connect(it) }

        // On any order-type emission an authorized user sees an emptied list in loading state with
        // a refreshed balance.
        observeCurrentOrderTypeUseCase()
            .subscribe { _ ->
                if (authSessionInteractor.isAuthorized()) {
                    with(getActualState()) {
                        couponsStateRelay.accept(
                            copy(
                                isAuthorized = isAuthorized,
                                isSwr = isSwr,
                                balance = getKingClubBalance(),
                                coupons = emptyList(),
                                isLoading = true,
                                cartAmountByIdMap = cartAmountByIdMap
                            )
                        )
                    }
                }
            }
            .also { connect(it) }

        // Set before subscribing to the list subject below and cleared in onDestroy.
        updateMenuCouponsInteractor.setRequestSource(KingClubState.KING_CLUB_STATE)

        // Pushed lists replace the coupons outright, keeping flags, then cart counts are rebuilt
        // for the new list.
        updateMenuCouponsInteractor.kingClubListUpdateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                val state = getActualState()
                couponsStateRelay.accept(
                    state.copy(
                        isSwr = state.isSwr,
                        balance = getKingClubBalance(),
                        coupons = list,
                        isLoading = state.isLoading,
                        cartAmountByIdMap = state.cartAmountByIdMap,
                        isAuthorized = state.isAuthorized
                    )
                )
                updateDishCartCount()
            }
            .also { connect(it) }

        // Runs on the main thread, like the other updates of the state relay. The relay is
        // re-observed on the main thread in subscribeMenuStateToUi before reaching the view.
        RxUtils.observeOnMainObservable(mainMenuInteractor.observeUpdateCart())
            .subscribe { updateDishCartCount() }
            .also { connect(it) }

        // Sent once per presenter, since onFirstViewAttach runs only for the first view.
        eCommerceAnalyticsInteractor.trackScreen(LOYALTY_SCREEN_NAME)

        observeSelectedAddressUnavailable()
        observeScrollRequests()
    }

    /**
     * Stores the source that later cart analytics for this event class are reported with.
     */
    fun saveAnalyticSource(eventClass: KClass<*>, source: EventSource) {
        analytics.setCartEvent(eventClass, source)
    }

    /**
     * Both replacement screen events are tagged with the spend-crowns source.
     */
    fun saveSourceForReplacementScreen() {
        analytics.setCartEvent(
            ReplacementScreenViewEvent::class,
            EventSource.SPEND_CROWNS
        )
        analytics.setCartEvent(
            ReplacementAddEvent::class,
            EventSource.SPEND_CROWNS
        )
    }

    /**
     * Fire-and-forget on io; the result is not observed beyond registering the subscription.
     */
    fun sendSpendCrownsScreenOpenEvent(source: EventSource) {
        RxUtils.subscribeOnIoCompletable(
            recommendationEventsInteractor.sendSpendCrownsScreenOpenEvent(source.key)
        )
            .subscribe()
            .also { connect(it) }
    }

    /**
     * Null becomes empty, meaning no pending deeplink; it must be set before a coupon load
     * terminates to be used by that load.
     */
    fun setKingClubCouponFromDeeplinkId(id: String?) {
        deeplinkCouponId = id ?: ""
    }

    /**
     * Runs on every attach, so the balance and the new-cart flag are re-read each time; this is
     * the only place isNewCartEnabled is set.
     */
    override fun attachView(view: LoyaltyDetailedView) {
        super.attachView(view)

        with(getActualState()) {
            couponsStateRelay.accept(
                copy(
                    isAuthorized = isAuthorized,
                    isSwr = isSwr,
                    balance = getKingClubBalance(),
                    isNewCartEnabled = isNewCartEnabledUseCase(),
                    coupons = coupons,
                    isLoading = isLoading,
                    cartAmountByIdMap = cartAmountByIdMap
                )
            )
        }
    }
}
