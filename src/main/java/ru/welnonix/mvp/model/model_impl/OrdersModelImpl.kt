/*
 * Serves order data to presenters by combining API calls with a shared orders repository and a
 * preference store, keeping the fetched history cached so that lookups by number or id can skip
 * the network. A polling loop, started by startCheckingOrder, requests active orders, pushes each
 * change through orderStateSubject and reschedules itself at a pace set by the order statuses. Two
 * volatile flags let stopCheckingOrder end the loop at its next tick. Rating support records which
 * orders already showed a rate prompt, decides whether the app-rate dialog may appear, and turns
 * recommendation keys into review data.
 */
package ru.welnonix.mvp.model.model_impl

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.EOFException
import java.net.SocketTimeoutException
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Weeks
import ru.welnonix.data.repository.repository_interface.DataRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.model.api.api_impl.JsonTrackCoordinatesByOrder
import ru.welnonix.model.api.api_impl.MyOrderReview
import ru.welnonix.model.api.api_impl.MyOrders
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IMyOrders
import ru.welnonix.model.api.api_interface.OrderStatusType
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.Logger2
import ru.welnonix.util.NetworkUtils

/**
 * Context is used only for string resources and the network availability check.
 */
class OrdersModelImpl(
    private val apiService: ApiService,
    private val ordersRepository: IOrdersRepository,
    private val prefsRepository: PrefsRepository,
    private val userRepository: UserRepository,
    private val webViewDataRepository: DataRepository,
    private val context: Context
) : OrdersModel {

    /**
     * Emits orders passed to setOrderRefused; as a PublishSubject, subscribers see only refusals
     * that happen after they subscribe.
     */
    override val orderRefuseSubject: PublishSubject<IMyOrder> = PublishSubject.create()
    /**
     * Receives each ActiveOrdersChange the polling loop sees; for a completed or rejected order
     * the emission waits until the history refresh ends.
     */
    override val orderStateSubject: PublishSubject<IOrdersRepository.ActiveOrdersChange> = PublishSubject.create()

    /**
     * Held only in memory, so rate-prompt tracking starts empty whenever this instance is created.
     */
    private val orderRateShownIds: MutableSet<Long> = mutableSetOf()
    /**
     * Seeded from preferences at construction and cleared by setAppRated; isAllowToRateApp reads
     * it.
     */
    private var allowShowAppRateDialog: Boolean = false

    /**
     * True while a poll tick is in flight or scheduled, including the retry wait after an error;
     * stops startCheckingOrder from starting a second loop.
     */
    @Volatile
    private var isOrderCheckRunning = false

    /**
     * Read at both checkpoints in startCheckingOrderWithDelay, so a stop takes effect when the
     * pending request returns rather than at once; it is reset once consumed.
     */
    @Volatile
    private var isOrderStopCheckTriggered = false

    @Inject
    lateinit var errorHandler: AppErrorHandler

    override var orderIdBillScheduled: Long? = null

    companion object {
        /**
         * Ratings at or above this count as positive: they allow the app-rate dialog and make
         * getRecommendedArray return no keys.
         */
        const val POSITIVE_MIN_RATE = 4
        /**
         * Poll interval while an order is active, and the retry delay after a network failure.
         */
        private const val CHECK_ORDER_UPDATE_PERIOD_SECONDS = 5

        /**
         * Recommendation keys sent with a rating and matched back into MyOrderReview flags in
         * rateOrder.
         */
        private const val TIME = "time"
        private const val STAFF = "staff"
        private const val ORDER = "order"
        private const val FOOD = "quality_food"
        private const val CLEAN = "clean"
    }

    init {
        allowShowAppRateDialog = prefsRepository.shouldShowApplicationRate()
    }

    /**
     * First page of ten orders; like any page fetch, it also replaces the cached history.
     */
    override fun getMyOrders(): Single<IMyOrders> {
        return getMyOrders(1, 10)
    }

    /**
     * Each success hands the fetched result to cachedOrders. currentPage is only written for page
     * greater than 1, so fetching page 1 leaves the stored page as it was. A non-empty result
     * marks the user as having purchased something.
     */
    override fun getMyOrders(page: Int, perPage: Int): Single<IMyOrders> {
        return apiService.getOrders(page, perPage)
            .doOnSuccess { ordersRepository.cachedOrders = it }
            .doOnSuccess {
                if (page > 1) ordersRepository.currentPage = page
            }
            .doOnSuccess {
                if (it?.myOrders != null && it.myOrders.size > 0) {
                    prefsRepository.setUserPurchasedSomething()
                }
            }
            .doOnError { it.printStackTrace() }
    }

    private fun getCachedOrdersHistory(): IMyOrders? {
        return ordersRepository.cachedOrders
    }

    override fun getSelectedOrder(): IMyOrder? {
        return ordersRepository.selectedOrder
    }

    override fun setSelectedOrder(value: IMyOrder?) {
        ordersRepository.selectedOrder = value
    }

    override fun getCachedActiveOrders(): Single<List<IMyOrder>> {
        return ordersRepository.cachedActiveOrders
    }

    /**
     * Searches the cached history by order number first, then falls back to a fresh first-page
     * fetch; an order that is not among the newest ten therefore ends in NoSuchElementException.
     */
    override fun getOrderById(orderId: String): Single<IMyOrder> {
        if (ordersRepository.cachedOrders != null) {
            val order: IMyOrder? = ordersRepository.cachedOrders?.let {
                it.myOrders.firstOrNull { it.orderNumber == orderId }
            }
            if (order != null) {
                return Single.just(order)
            }
            return getOrdersAndFindById(orderId)
        } else {
            return getOrdersAndFindById(orderId)
        }
    }

    /**
     * Always calls the API by numeric id; unlike the String overload it never consults the cache.
     */
    override fun getOrderById(orderId: Long): Observable<IMyOrder> {
        return apiService.getOrderById(orderId)
    }

    /**
     * Cache-only lookup; returns null when no history is loaded or the id is absent.
     */
    override fun getOrder(orderId: Long): IMyOrder? {
        return getCachedOrdersHistory()?.myOrders?.firstOrNull { order: IMyOrder -> order.id == orderId }
    }

    /**
     * Refreshes page 1, updating the cache as a side effect, and errors with
     * NoSuchElementException when the number is not among those orders.
     */
    private fun getOrdersAndFindById(orderId: String): Single<IMyOrder> {
        return getMyOrders()
            .flatMap { myOrders: IMyOrders ->
                myOrders.myOrders
                    .firstOrNull { order: IMyOrder -> order.orderNumber == orderId }
                    ?.let { order: IMyOrder -> Single.just(order) }
                    ?: Single.error(NoSuchElementException("No order $orderId"))
            }
    }

    /**
     * Sections come out in a fixed order (executing, delayed, canceled), kept by LinkedHashMap,
     * and all three keys exist even with empty lists; with no cache, an empty MyOrders yields
     * three empty sections.
     */
    override fun getCachedOrdersHistorySectionList(): Observable<Map<String, List<IMyOrder>>> {
        return Observable.just(ordersRepository.cachedOrders ?: MyOrders())
            .map<Map<String, List<IMyOrder>>> { order: IMyOrders ->
                // active orders section title
                val tExecuteText: String = context.resources.getString(2131886944)
                // orders by time section title
                val tDelayedText: String = context.resources.getString(2131886946)
                // inactive orders section title
                val tCanceledText: String = context.resources.getString(2131886945)
                val tExecuted: MutableList<IMyOrder> = ArrayList()
                val tCanceled: MutableList<IMyOrder> = ArrayList()
                val tDelayed: MutableList<IMyOrder> = ArrayList()
                for (tMyOrder in order.myOrders) {
                    var isCanceled = false
                    if (tMyOrder.orderStatus != null) {
                        val status: OrderStatusType? = tMyOrder.orderStatus
                        when (status?.ordinal) {
                            // A closed, taken, refused or not-accepted status puts the order in
                            // the canceled section only; any other status falls through to the
                            // checks below.
                            OrderStatusType.SUCCESS_CLOSE.ordinal, OrderStatusType.TAKEN.ordinal, OrderStatusType.REFUSED.ordinal, OrderStatusType.REFUSED_TIMEOUT.ordinal, OrderStatusType.REFUSED_BY_OPERATOR.ordinal, OrderStatusType.NOT_ACCEPTED.ordinal, OrderStatusType.NOT_ACCEPTED_BY_DELIVERY_SERVICE.ordinal, OrderStatusType.REFUSED_BY_DELIVERY_SERVICE.ordinal -> {
                                isCanceled = true
                                tCanceled.add(tMyOrder)
                            }
                            else -> {}
                        }
                    }
                    // A non-canceled order with a nonzero defer interval that has not been sent to
                    // the kitchen is delayed; e.g. deferTimeInterval 30 with isSentKitchen false
                    // goes to delayed, and the same order once sent to the kitchen goes to
                    // executing.
                    if (!isCanceled && tMyOrder.deferTimeInterval != null && tMyOrder.deferTimeInterval != 0 && !tMyOrder.isSentKitchen) {
                        tDelayed.add(tMyOrder)
                    } else if (!isCanceled) {
                        tExecuted.add(tMyOrder)
                    }
                }
                val tMap: MutableMap<String, List<IMyOrder>> = LinkedHashMap()
                tMap.put(tExecuteText, tExecuted)
                tMap.put(tDelayedText, tDelayed)
                tMap.put(tCanceledText, tCanceled)
                tMap
            }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Does nothing while a loop is running; otherwise clears any stale stop request and polls with
     * no delay.
     */
    override fun startCheckingOrder() {
        if (!isOrderCheckRunning) {
            isOrderStopCheckTriggered = false
            startCheckingOrderWithDelay(0)
        }
    }

    /**
     * Only requests a stop: a request already subscribed still completes, and its callback sees
     * the flag and ends the loop.
     */
    fun stopCheckingOrder() {
        if (isOrderCheckRunning) {
            isOrderStopCheckTriggered = true
            isOrderCheckRunning = false
        }
    }

    /**
     * One poll tick. The delay holds back the emitted result by the given seconds, and the result
     * is then handled on the main thread, which publishes the change and decides whether to
     * schedule the next tick.
     */
    @SuppressLint("CheckResult")
    private fun startCheckingOrderWithDelay(seconds: Int) {
        // When unauthorized or stopped, ends the loop and consumes the stop request without making
        // a request.
        if (!userRepository.isAuthorized() || isOrderStopCheckTriggered) {
            isOrderStopCheckTriggered = false
            isOrderCheckRunning = false
            return
        }

        isOrderCheckRunning = true
        ordersRepository.requestActiveOrders()
            .delay(seconds.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Logger2.d("tag", "startCheckingOrderWithDelay result " + result)

                    // Checked again because a logout or stop may have happened while the request
                    // was in flight or delayed.
                    if (!userRepository.isAuthorized() || isOrderStopCheckTriggered) {
                        isOrderCheckRunning = false
                        isOrderStopCheckTriggered = false
                        return@subscribe
                    }

                    val orders: List<IMyOrder> = result.first.myOrders
                    val status: IOrdersRepository.ActiveOrdersChange = result.second

                    // For a completed or rejected order, the history is refreshed and the selected
                    // order updated before subscribers are told; doFinally makes the emission
                    // happen even if the refresh fails.
                    if (status != IOrdersRepository.ActiveOrdersChange.ActiveOrderCompletedOrRejected) {
                        orderStateSubject.onNext(status)
                    } else {
                        getMyOrders()
                            .doFinally {
                                ordersRepository.updateSelectedOrderIfNeeded()
                                orderStateSubject.onNext(status)
                            }
                            .subscribe()
                    }

                    // Continues only if at least one order is not DUMMY; an empty list ends the
                    // loop.
                    if (orders.isNotEmpty() && orders.any {
                            @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
                            when (it.orderStatus) {
                                OrderStatusType.DUMMY -> false
                                else -> true
                            }
                        }) {   // все заказы в dummy - не запускаем проверку на них
                        startCheckWithDelayIfNeeded(orders)
                    } else
                        isOrderCheckRunning = false
                },
                { error ->
                    Logger2.e(error)
                    // Only lost connectivity, EOFException or SocketTimeoutException count as
                    // transient and are retried after CHECK_ORDER_UPDATE_PERIOD_SECONDS; any other
                    // error stops polling.
                    if (!NetworkUtils.isNetworkAvailable(context) || error is EOFException || error is SocketTimeoutException) {
                        startCheckingOrderWithDelayAfterError(CHECK_ORDER_UPDATE_PERIOD_SECONDS)
                    } else {
                        isOrderCheckRunning = false
                    }
                }
            )
    }

    @SuppressLint("CheckResult")
    private fun startCheckingOrderWithDelayAfterError(seconds: Int) {
        // Waits on a timer, then restarts with no delay, which runs the authorization and stop
        // checks again.
        Observable.timer(seconds.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startCheckingOrderWithDelay(0)
            }, {
                Logger2.e(it)
            })
    }

    /**
     * Active orders poll every 5 seconds, and deferred or CREATED orders every second; otherwise
     * the loop ends. E.g. one active and one deferred order give a 5-second tick, since the active
     * check comes first.
     */
    private fun startCheckWithDelayIfNeeded(orders: List<IMyOrder>) {
        if (orders.any { it.orderStatus.isOrderActive }) {
            startCheckingOrderWithDelay(CHECK_ORDER_UPDATE_PERIOD_SECONDS)
        } else if (orders.any { it.orderStatus.isOrderDeferred || it.orderStatus == OrderStatusType.CREATED }) {
            startCheckingOrderWithDelay(1)
        } else
            isOrderCheckRunning = false
    }

    override fun getCurrentPage(): Int {
        return ordersRepository.currentPage
    }

    /**
     * Both credit calls act on the selected order's id, which is null when no order is selected,
     * and subscribe on the IO scheduler.
     */
    override fun prepareCreditInfo(): Single<IMyOrder> {
        return apiService.prepareTinkoffKredit(getSelectedOrder()?.id).subscribeOn(Schedulers.io())
    }

    override fun creditConfirmationDenied(): Single<IMyOrder> {
        return apiService.cancelTinkoffKredit(getSelectedOrder()?.id).subscribeOn(Schedulers.io())
    }

    /**
     * E.g. rating 4 with the flag set gives true; rating 3 never does.
     */
    override fun isAllowToRateApp(rating: Int): Boolean {
        return allowShowAppRateDialog && rating >= POSITIVE_MIN_RATE
    }

    /**
     * A null id counts as not shown.
     */
    override fun isOrderRateShown(orderId: Long?): Boolean {
        return orderId?.let { it in orderRateShownIds } ?: false
    }

    override fun setOrderRateShown(orderId: Long) {
        orderRateShownIds.add(orderId)
    }

    override fun setOrderRefused(order: IMyOrder) {
        orderRefuseSubject.onNext(order)
    }

    override fun getActiveOrdersCount(): Int {
        return ordersRepository.activeOrdersCount
    }

    override fun setAppRated() {
        allowShowAppRateDialog = false
        prefsRepository.setShouldShowApplicationRate(false)
    }

    override fun getHistoryOrderCheck(orderId: Long?): Observable<String> {
        return apiService.getHistoryOrderCheck(orderId!!)
    }

    override fun cancelDeferredOrder(order: IMyOrder): Observable<ApiResponse<JsonOrderResponse>> {
        return ordersRepository.cancelDeferredOrder(order)
    }

    override fun isOrderActive(id: Long): Boolean {
        return ordersRepository.isOrderActive(id)
    }

    override fun closeOrder(orderId: Long): Observable<ApiResponse<*>> {
        return apiService.closeOrder(orderId)
    }

    override fun addOrderAsUnrated(id: String, timestamp: Long) {
        ordersRepository.addUnratedOrder(id, timestamp)
    }

    override fun getUnratedOrders(): List<String> {
        return ordersRepository.unratedOrders
    }

    override fun getOldestUnratedOrder(): String? {
        return ordersRepository.oldestUnratedOrder
    }

    override fun canRateOrder(order: IMyOrder): Boolean {
        // Rateable when created less than two weeks before now and not an offline order.
        return (order.createdAt.isAfter(DateTime.now().minus(Weeks.TWO))) && !order.isOffline
    }

    /**
     * Requires that no prompt was shown in this session, a closed or taken status, and a takenAt
     * that the repository judges unexpired.
     */
    override fun isOrderReadyToRate(id: Long, status: OrderStatusType, takenAt: Long): Boolean = !isOrderRateShown(id)
            && (status === OrderStatusType.SUCCESS_CLOSE || status === OrderStatusType.TAKEN)
            && ordersRepository.timestampIsNotExpired(takenAt)

    override fun isOrderRated(orderId: String): Boolean = ordersRepository.isOrderRated(orderId)

    override fun markOrderAsRated(orderId: String) {
        ordersRepository.markOrderAsRated(orderId)
    }

    override fun isOrderRefuseNotified(orderNumber: String?): Boolean {
        return prefsRepository.isOrderRefuseNotified(orderNumber)
    }

    override fun saveLastRefuseNotifiedOrderId(orderNumber: String?) {
        prefsRepository.saveLastRefuseNotifiedOrderId(orderNumber)
    }

    /**
     * Waits for both the active-orders request and a page-1 history refresh, discards their
     * values, then answers from the repository's basket flag: true when the basket is disabled by
     * order status.
     */
    override fun checkForActiveOrder(): Single<Boolean> {
        return ordersRepository.requestActiveOrders()
            .subscribeOn(Schedulers.io())
            .zipWith(getMyOrders()) { result, _ ->
                result.first
            }
            .map {
                !ordersRepository.isBasketEnabledByOrderStatus
            }
    }

    override fun reportPayOrder(id: Long): Observable<String> {
        // Reads the whole response body as a string, stores it in the data repository and emits
        // it.
        return apiService.reportOrderPay(id)
            .map { responseBody ->
                val result = String(responseBody.bytes())
                webViewDataRepository.save(result)
                result
            }
    }

    override fun cookOrder(order: IMyOrder): Observable<IMyOrder> {
        return ordersRepository.cookOrder(order)
    }

    override fun sendOnParkingCoordinates(model: JsonTrackCoordinatesByOrder): Single<Void> {
        return ordersRepository.sendOnParkingCoordinates(model)
    }

    override fun rateOrder(rating: Int, recommendedArray: Array<String>, orderNum: String?, comment: String?): Observable<ApiResponse<String>> {
        // An empty or null number is sent as 0; text that is not an integer makes toInt throw
        // NumberFormatException.
        val orderNumber = if (TextUtils.isEmpty(orderNum)) "0" else orderNum
        return apiService
            .sendRating(orderNumber!!.toInt(), rating, recommendedArray, comment)
            .doOnNext {
                // The rated mark is set only when a number was given; the cached order whose id,
                // as text, equals orderNum gets a review built from the recommendation keys.
                orderNum?.let { markOrderAsRated(orderNum) }

                getCachedOrdersHistory()
                    ?.myOrders
                    ?.firstOrNull { it.id!!.toString() == orderNum }
                    ?.let {
                        it.review = MyOrderReview(rating, comment,
                            recommendedArray.contains(TIME),
                            recommendedArray.contains(STAFF),
                            recommendedArray.contains(ORDER),
                            recommendedArray.contains(FOOD),
                            recommendedArray.contains(CLEAN)
                        )
                    }
            }
    }

    /**
     * Keys are collected only for ratings below POSITIVE_MIN_RATE, in a fixed order; e.g. rating 2
     * with time and clean set yields [time, clean], while rating 5 yields an empty array whatever
     * the flags.
     */
    override fun getRecommendedArray(rating: Int, time: Boolean, staff: Boolean, order: Boolean, food: Boolean, clean: Boolean): Array<String> {
        val arr = mutableListOf<String>()

        if (rating < POSITIVE_MIN_RATE) {
            if (time) {
                arr.add(TIME)
            }
            if (staff) {
                arr.add(STAFF)
            }
            if (order) {
                arr.add(ORDER)
            }
            if (food) {
                arr.add(FOOD)
            }
            if (clean) {
                arr.add(CLEAN)
            }
        }

        return arr.toTypedArray()
    }

}
