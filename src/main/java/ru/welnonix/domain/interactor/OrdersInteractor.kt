/*
 * Wraps OrdersRepository for the rest of the app: it adds the session token to each remote call,
 * caches fetched order pages, and pushes order state events, refusals, the latest repeatable order
 * and polling errors to subscribers. The main path is a polling loop. startCheckingOrder calls
 * startCheckingOrderWithDelay, which requests active orders, emits a state event and then either
 * reschedules itself through startCheckWithDelayIfNeeded or stops. Two volatile flags coordinate
 * the loop: one keeps a second loop from starting, the other asks the running loop to end at its
 * next check. getMyOrders refreshes the shared cache and triggers purchase or refund analytics
 * only while the app is in the foreground.
 */
package ru.welnonix.domain.interactor

import android.annotation.SuppressLint
import android.content.Context
import app.analytics3.AnalyticsLogger as AppAnalyticsLogger
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.OrderManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.EOFException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import network.AppNetworkManager
import background.IsAppInBackgroundNowUseCase
import schedulers.SchedulerProvider
import auth.GetAuthTokenUseCase
import rx.android.scheduler.MainThreadSchedulers
import ru.welnonix.R
import ru.welnonix.common.analytics.PurchaseLogger
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.IMyOrders
import ru.welnonix.domain.model.order.JsonTrackCoordinatesByOrder
import ru.welnonix.domain.model.order.MyOrders
import ru.welnonix.model.api.api_interface.OrderStatusType
import ru.welnonix.domain.model.order.PromoDeliveryOffer
import repository.OrdersRepository
import repository.OrdersRepository.OrderStateEvent
import repository.RestaurantRepository
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import kotlin.jvm.Volatile

/**
 * CheckResult is suppressed because several chains here call subscribe() and discard the returned
 * Disposable.
 */
@SuppressLint("CheckResult")
class OrdersInteractor(
    private val ordersRepository: OrdersRepository,
    private val appPrefsForCurrentUserInteractor: ProfileDataInteractor,
    private val context: Context,
    private val analytics: AppAnalyticsLogger,
    private val authSessionInteractor: AuthSessionInteractor,
    private val restaurantRepository: RestaurantRepository,
    private val purchaseLogger: PurchaseLogger,
    private val appNetworkManager: AppNetworkManager,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val isAppInBackgroundNowUseCase: IsAppInBackgroundNowUseCase,
) : OrderManager {

    @Volatile
    private var isOrderCheckRunning: Boolean = false

    /**
     * Checked before each request and again when its result arrives; whichever check sees it
     * resets both flags and ends the loop.
     */
    @Volatile
    private var isOrderStopCheckTriggered: Boolean = false

    private var orderIdBillScheduled: Long? = null

    /**
     * Publish subjects deliver only events emitted after a subscriber joins; past state events are
     * not replayed.
     */
    override val orderStateSubject: PublishSubject<OrderStateEvent> = PublishSubject.create<OrderStateEvent>()

    override val orderRefuseSubject: PublishSubject<IMyOrder> = PublishSubject.create<IMyOrder>()

    /**
     * A BehaviorSubject replays the most recent repeatable order to every new subscriber, so late
     * screens still get it.
     */
    private val lastRepeatableOrderSubject = BehaviorSubject.create<IMyOrder>()

    /**
     * hide() exposes a plain Observable, so callers cannot cast it back and push values into the
     * subject.
     */
    override val lastRepeatableOrderObservable: Observable<IMyOrder> = lastRepeatableOrderSubject.hide()

    private val orderErrorSubject = PublishSubject.create<Throwable>()

    override val orderErrorObservable: Observable<Throwable> = orderErrorSubject.hide()

    fun sendOnParkingCoordinates(model: JsonTrackCoordinatesByOrder): Single<Void> =
        ordersRepository.sendOnParkingCoordinates(
            model,
            authSessionInteractor.token,
        )

    override fun cancelDeferredOrder(order: IMyOrder): Observable<ApiResponse<JsonOrderResponse>> =
        ordersRepository.cancelDeferredOrder(order, authSessionInteractor.token)

    override fun isOrderActive(id: Long): Boolean = ordersRepository.isOrderActive(id)

    override fun isUserHasOrdersLastYear(): Boolean = ordersRepository.isUserHasOrdersLastYear()

    fun getOrderIdBillScheduled() = orderIdBillScheduled

    fun setOrderIdBillScheduled(value: Long?) {
        this.orderIdBillScheduled = value
    }

    override fun getLastOrder(): IMyOrder? =
        ordersRepository.lastOrder

    override fun setOrderRefused(order: IMyOrder) {
        orderRefuseSubject.onNext(order)
    }

    override fun getSelectedOrder(): IMyOrder? =
        ordersRepository.selectedOrder

    override fun setSelectedOrder(value: IMyOrder?) {
        ordersRepository.selectedOrder = value
    }

    override val currentPage: Int
        get() = ordersRepository.currentPage

    override val cashedOrders: IMyOrders?
        get() = ordersRepository.cachedOrders

    /**
     * Builds a new Observable on each read from the cache as it is at that moment; without a cache
     * it falls back to a default MyOrders() so subscribers still get a map.
     */
    override val cachedOrdersHistorySectionList: Observable<Map<String, List<IMyOrder>>>
        get() {
            val cachedOrders = ordersRepository.cachedOrders ?: MyOrders()

            return Observable.just(cachedOrders)
                .map {
                    val delivery = context.resources.getString(R.string.orders_history_entity_delivery)
                    val pickUp = context.resources.getString(R.string.orders_history_entity_pick_up)
                    val preOrders = context.resources.getString(R.string.orders_history_entity_pre_order)

                    val preOrdersList = arrayListOf<IMyOrder>()
                    val deliveryOrdersList = arrayListOf<IMyOrder>()
                    val pickUpOrdersList = arrayListOf<IMyOrder>()

                    // Inactive orders, deferred orders not yet sent to the kitchen, and the rest
                    it.myOrders.forEach { order ->
                        when {
                            // The first matching branch wins, so an inactive deferred order goes
                            // to the pick-up list; an active order with deferTimeInterval 30 that
                            // is not sent to the kitchen is a pre-order, and one with 0 or null
                            // goes to the remaining list.
                            order.orderStatus.isInactive -> pickUpOrdersList.add(order)
                            order.deferTimeInterval != null && order.deferTimeInterval != 0 &&
                                !order.isSentKitchen() -> preOrdersList.add(order)
                            else -> deliveryOrdersList.add(order)
                        }
                    }

                    // mapOf keeps insertion order, so entries come out as delivery, pre-orders,
                    // pick-up; the keys are the localized resource strings.
                    mapOf<String, List<IMyOrder>>(
                        delivery to deliveryOrdersList,
                        preOrders to preOrdersList,
                        pickUp to pickUpOrdersList,
                    )
                }
                .subscribeOn(SchedulerProvider.computation())
        }

    override val activeOrdersCount: Int
        get() = ordersRepository.activeOrdersCount

    override val cachedActiveOrders: Single<List<IMyOrder>>
        get() = ordersRepository.getCachedActiveOrders()

    override val promoDeliveryOffer: PromoDeliveryOffer?
        get() = ordersRepository.promoDeliveryOffer

    /**
     * orderId!! throws at once on null, before any Observable is built.
     */
    override fun getHistoryOrderCheck(orderId: Long?): Observable<String> =
        ordersRepository.getHistoryOrderCheck(orderId!!, authSessionInteractor.token)

    override fun getOrderById(orderId: Long): Observable<IMyOrder> =
        ordersRepository.getOrderById(orderId, authSessionInteractor.token)

    fun setPromoDeliveryOffer(offer: PromoDeliveryOffer?) {
        ordersRepository.promoDeliveryOffer = offer
    }

    /**
     * Searches only the cached page and never hits the network; returns null when nothing is
     * cached or the id is absent.
     */
    override fun getOrder(orderId: Long): IMyOrder? =
        ordersRepository.cachedOrders?.myOrders?.find { it.id == orderId }

    /**
     * Fetches page 1 with 10 orders, which also replaces the repository cache.
     */
    override fun getMyOrders(): Single<IMyOrders> = getMyOrders(1, 10)

    /*
         При этом мы должны обеспечить один запрос выполняющийся в моменте
         и дожать обновления после завершения
         */
    override fun startCheckingOrder() {
        // Only the first caller starts a loop; clearing the stop flag first keeps an earlier stop
        // request from ending the new loop on its first check.
        if (!isOrderCheckRunning) {
            isOrderStopCheckTriggered = false
            startCheckingOrderWithDelay(0)
        }
    }

    fun clearOrdersHistory() {
        ordersRepository.clearOrdersHistory()
    }

    fun clearPromoDeliveryOffer() {
        ordersRepository.clearPromoDeliveryOffer()
    }

    /**
     * Reads only the first cached entry; with no cache or an empty list the answer is false.
     */
    override fun wasLastOrderDeliveryMode(): Boolean =
        ordersRepository.cachedOrders?.myOrders?.firstOrNull()?.isDelivery ?: false

    override fun cookOrder(order: IMyOrder): Observable<IMyOrder> =
        ordersRepository.cookOrder(order, authSessionInteractor.token)

    /**
     * If no order number on the fetched page matches, the Single errors.
     */
    private fun getOrdersAndFindById(orderId: String): Single<IMyOrder> = getMyOrders()
        .flatMap { orders ->
            orders.myOrders.forEach {
                if (it.orderNumber == orderId) {
                    return@flatMap Single.just(it)
                }
            }

            return@flatMap Single.error(NoSuchElementException("No order $orderId"))
        }

    /**
     * Matches on orderNumber, not id; on a cache miss it refetches only the first 10 orders, so an
     * order outside that page ends in NoSuchElementException.
     */
    override fun getOrderById(orderId: String): Single<IMyOrder> {
        val cachedOrders = ordersRepository.cachedOrders

        return if (cachedOrders == null) {
            getOrdersAndFindById(orderId)
        } else {
            cachedOrders.myOrders.forEach {
                if (it.orderNumber == orderId) {
                    // return@getOrderById leaves the whole function from inside the inline forEach
                    // lambda.
                    return@getOrderById Single.just(it)
                }
            }

            getOrdersAndFindById(orderId)
        }
    }

    private fun isRepeatableOrder(order: IMyOrder): Boolean {
        val allowedStatuses = listOf(
            OrderStatusType.TAKEN,
            OrderStatusType.REFUSED,
            OrderStatusType.REFUSED_BY_OPERATOR,
            OrderStatusType.SUCCESS_CLOSE,
        )

        // Both conditions must hold: the order's own flag and a finished status such as TAKEN or
        // SUCCESS_CLOSE.
        return order.isRepeatable && allowedStatuses.contains(order.orderStatus)
    }

    /**
     * Logs at most one order per call, the first paid APP order not yet logged; any others wait
     * for a later poll.
     */
    private fun checkPurchaseAnalytics(myOrders: IMyOrders): Completable =
        myOrders.myOrders.firstOrNull { order ->
            order.origin == IMyOrder.OrderOrigin.APP && order.orderStatus.isPayed && !order.isPaymentLogged
        }
            ?.let(::logPurchaseAnalytics)
            ?: Completable.complete()

    private fun logPurchaseAnalytics(order: IMyOrder): Completable {
        // The restaurant's open and close times are joined as "openTime-closeTime" for the logger.
        return restaurantRepository.getRestaurantById(order.restaurantID)
            .flatMapCompletable { restaurant ->
                val hours = "${restaurant.openTime}-${restaurant.closeTime}"
                val isOrderLogged = purchaseLogger.logPurchaseAnalytics(order, hours, restaurant)

                if (isOrderLogged) {
                    // Only when the logger reports success is the purchase reported through the
                    // repository; ignoreElements keeps just completion or error.
                    ordersRepository.logOrderPurchaseAnalytics(
                        isRefundOrder = false,
                        orderId = order.id,
                        token = authSessionInteractor.token,
                    )
                        .ignoreElements()
                } else {
                    Completable.complete()
                }
            }
    }

    private fun logPurchaseOrRefundIfNeeded(orders: IMyOrders) {
        // firstOrError takes one background reading; filter turns it into a Maybe that completes
        // empty while in the background, so nothing is logged then.
        isAppInBackgroundNowUseCase.invoke()
            .firstOrError()
            .filter { isBackground -> !isBackground }
            .subscribe {
                // Orders are checked in list order: refunds are reported for every refunded order
                // until the first unlogged purchase, after which the loop breaks; for [refunded A,
                // paid B, paid C], A's refund and B's purchase are sent and C waits.
                for (order in orders.myOrders) {
                    if (order.origin == IMyOrder.OrderOrigin.APP) {
                        if (order.orderStatus.isPayed && !order.isPaymentLogged) {
                            logPurchaseAnalytics(order).subscribeOn(SchedulerProvider.io()).subscribe()
                            break
                        } else if (!order.isPurchaseCancelLogged && order.orderStatus.isRefunded && order.isPaymentLogged) {
                            // A cancel is sent only for an order whose payment was logged earlier
                            // and whose cancel was not.
                            ordersRepository.logOrderPurchaseAnalytics(
                                true,
                                order.id,
                                authSessionInteractor.token,
                            )
                                .subscribeOn(SchedulerProvider.io())
                                .subscribe({
                                    // After the repository call succeeds, each eligible discount
                                    // is logged as a negative price, so priceForCancelPayment 150
                                    // becomes GeneralPrice(-150).
                                    order.paymentCallback.forEach { discount ->
                                        if (discount.isEligibleForCancel) {
                                            analytics.logPrice(
                                                GeneralPrice(-discount.priceForCancelPayment),
                                                order.id.toString(),
                                                discount.typeAsStringForCancelPayment.orEmpty(),
                                                order.isDelivery,
                                            )
                                            // The debug line shows the positive amount, unlike the
                                            // negative value sent to analytics.
                                            Logger.d(
                                                "cancel_purchase, send for order %s with type %s with value %s",
                                                order.id.toString(),
                                                discount.typeAsStringForCancelPayment.orEmpty(),
                                                GeneralPrice(discount.priceForCancelPayment),
                                            )
                                        }
                                    }
                                }, Logger::e)
                        }
                    }
                }
            }
    }

    private fun setLastOrder(lastOrder: IMyOrder) {
        ordersRepository.lastOrder = lastOrder
    }

    private fun startCheckWithDelayIfNeeded(myOrders: List<IMyOrder>) {
        // Branch order sets priority: any active order gives a 5 second period; otherwise a
        // deferred or CREATED order gives 1 second; otherwise the loop stops. [CREATED, active]
        // therefore polls every 5 seconds.
        when {
            myOrders.any { it.orderStatus.isActive } -> startCheckingOrderWithDelay(
                CHECK_ORDER_UPDATE_PERIOD_SECONDS,
            )
            myOrders.any { it.orderStatus.isDeferred || it.orderStatus == OrderStatusType.CREATED } -> startCheckingOrderWithDelay(
                1,
            )
            else -> {
                isOrderCheckRunning = false
            }
        }
    }

    private fun startCheckingOrderWithDelay(delaySec: Int) {
        // Logging out or a stop request ends the loop before any request is sent, and both flags
        // are left false.
        if (authSessionInteractor.isAuthorized.not() || isOrderStopCheckTriggered) {
            isOrderStopCheckTriggered = false
            isOrderCheckRunning = false
            return
        }

        // Set before subscribing so a concurrent startCheckingOrder sees a running loop.
        isOrderCheckRunning = true
        // The request is subscribed at once; delay only holds back its result, so the pause falls
        // between a response and its handling.
        ordersRepository.requestActiveOrders(authSessionInteractor.token)
            .delay(delaySec.toLong(), TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .flatMapCompletable { (orders, orderStateEvent) ->
                if (!authSessionInteractor.isAuthorized || isOrderStopCheckTriggered) {
                    // Checked again after the wait, since logout or a stop request may have come
                    // in meanwhile.
                    isOrderCheckRunning = false
                    isOrderStopCheckTriggered = false
                    Completable.complete()
                } else {
                    val myOrders = orders.myOrders

                    // A completed or rejected order first triggers a full refetch; the event is
                    // emitted in doFinally, after the selected order is updated, so it goes out
                    // even if the refetch fails.
                    if (orderStateEvent != OrderStateEvent.ActiveOrderCompletedOrRejected) {
                        orderStateSubject.onNext(orderStateEvent)
                    } else {
                        getMyOrders()
                            .doFinally {
                                ordersRepository.updateSelectedOrderIfNeeded()
                                orderStateSubject.onNext(orderStateEvent)
                            }
                            .subscribe()
                    }

                    // An empty list, or one holding only DUMMY orders, ends the loop.
                    if (myOrders.any { it.orderStatus != OrderStatusType.DUMMY }) {
                        startCheckWithDelayIfNeeded(myOrders)
                    } else {
                        isOrderCheckRunning = false
                    }

                    // Purchase analytics run only in the foreground, and their errors reach the
                    // doOnError below like request errors.
                    isAppInBackgroundNowUseCase.invoke()
                        .firstOrError()
                        .filter { isBackground -> !isBackground }
                        .flatMapCompletable { checkPurchaseAnalytics(orders) }
                }
            }
            .doOnError { error ->
                Logger.e(error)

                // Checking stops on errors received while online; offline and timeout errors are retried
                if (appNetworkManager.isNetworkAvailable &&
                    !(error is EOFException || error is SocketTimeoutException)
                ) {
                    // Clearing the flag here lets a later startCheckingOrder begin a new loop.
                    isOrderCheckRunning = false
                } else {
                    // The flag stays true while the timer waits, so startCheckingOrder cannot
                    // start a second loop in the meantime.
                    startCheckingOrderWithDelayAfterError(CHECK_ORDER_UPDATE_PERIOD_SECONDS)
                }
                // Subscribers get the error whether polling stops or retries.
                orderErrorSubject.onNext(error)
            }
            .subscribe()
    }

    /**
     * The timer hands back to startCheckingOrderWithDelay(0) on the main thread, so its logout and
     * stop checks still apply to the retry.
     */
    private fun startCheckingOrderWithDelayAfterError(delaySec: Int) {
        Observable
            .timer(delaySec.toLong(), TimeUnit.SECONDS)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({ startCheckingOrderWithDelay(0) }, Logger::e)
    }

    /**
     * The three doOnSuccess steps run in order: cache, analytics and repeatable order first, then
     * page tracking, then the fill-up reset.
     */
    override fun getMyOrders(page: Int, perPage: Int): Single<IMyOrders> =
        ordersRepository.getOrders(page, perPage, authSessionInteractor.token)
            .doOnSuccess {
                ordersRepository.cachedOrders = it
                logPurchaseOrRefundIfNeeded(it!!)

                // The first repeatable order in list order becomes the last order; if none is
                // found the previous value stays.
                it.myOrders.find(::isRepeatableOrder)?.also { order ->
                    setLastOrder(order)
                    lastRepeatableOrderSubject.onNext(order)
                }
            }
            .doOnSuccess {
                // Page 1 never changes currentPage; page 3 with 4 orders sets it to 3, while an
                // empty page 3 leaves it as it was.
                if (page > 1 && it?.myOrders != null && it.myOrders.size > 0) {
                    ordersRepository.currentPage = page
                }
            }
            .doOnSuccess {
                if (it?.myOrders != null && it.myOrders.size > 0) {
                    // Runs for any non-empty page, including page 1.
                    appPrefsForCurrentUserInteractor.resetFillUpState()
                }
            }
            .doOnError { Logger.e(it) }

    override fun getPromoDeliveryOffer(): Observable<PromoDeliveryOffer> =
        ordersRepository
            .getPromoDeliveryOffer(
                getAuthTokenUseCase.invoke().orEmpty(),
                isDeliveryOrderTypeSelectedUseCase.invoke(),
            )
            .map { it.promoDeliveryOffers.firstOrNull() ?: PromoDeliveryOffer() }
            .doOnSuccess {
                // A success resets the shared retry counter so the next call starts with its full
                // set of retries.
                promoDeliveryRetriesCount = 0
                setPromoDeliveryOffer(it)
            }
            .toObservable()
            .retryWhen { observable ->
                observable.flatMap {
                    // The pre-increment means errors 1 to 4 each retry after 5 seconds and the
                    // fifth error is passed on, so a call makes at most 5 attempts.
                    if (++promoDeliveryRetriesCount < PROMO_DELIVERY_MAX_RETRIES_COUNT) {
                        Observable.timer(PROMO_DELIVERY_RETRY_INTERVAL_SECONDS.toLong(), TimeUnit.SECONDS)
                    } else {
                        Observable.error(it)
                    }
                }
            }
            .doOnError { promoDeliveryRetriesCount = 0 }

    companion object {
        private const val CHECK_ORDER_UPDATE_PERIOD_SECONDS = 5
        private const val PROMO_DELIVERY_MAX_RETRIES_COUNT = 5
        private const val PROMO_DELIVERY_RETRY_INTERVAL_SECONDS = 5

        /**
         * Kept in the companion object, so every instance and every concurrent promo request
         * counts against one shared counter.
         */
        private var promoDeliveryRetriesCount = 0
    }
}
