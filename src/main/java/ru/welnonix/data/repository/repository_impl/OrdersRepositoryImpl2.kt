package ru.welnonix.data.repository.repository_impl

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.data.repository.repository_interface.IOrdersRepository.ActiveOrdersChange
import ru.welnonix.model.api.api_impl.JsonTrackCoordinatesByOrder
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IMyOrders
import ru.welnonix.model.configuration.configuration_interface.IConfiguration

/**
 * The orders of the presenter-based screens: the last loaded history page, the active orders of
 * the last poll, a just created order until the next poll and the order the screens show are kept
 * in memory; the orders waiting for a rating and the rated ones are kept in preferences, so a
 * rating push that came while the app was closed is offered on the next start.
 */
class OrdersRepositoryImpl2(
    private val apiService: ApiService,
    private val configuration: IConfiguration,
    context: Context
) : IOrdersRepository {

    private val ratingPrefs: SharedPreferences = context.getSharedPreferences(RATING_PREFS_NAME, Context.MODE_PRIVATE)

    private var activeOrders: List<IMyOrder> = emptyList()

    private var pendingActiveOrder: IMyOrder? = null

    override var cachedOrders: IMyOrders? = null

    override var currentPage: Int = FIRST_PAGE

    override var selectedOrder: IMyOrder? = null

    /**
     * The active orders of the last poll, with the just created order in front while the server
     * does not list it yet.
     */
    private val activeOrdersWithPending: List<IMyOrder>
        get() {
            val pending = pendingActiveOrder ?: return activeOrders
            return if (activeOrders.any { it.id == pending.id }) activeOrders else listOf(pending) + activeOrders
        }

    override val activeOrdersCount: Int
        get() = activeOrdersWithPending.size

    override val cachedActiveOrders: Single<List<IMyOrder>>
        get() = Single.fromCallable { activeOrdersWithPending }

    /**
     * The basket stays closed while an order waits for its payment to be confirmed.
     */
    override val isBasketEnabledByOrderStatus: Boolean
        get() = activeOrdersWithPending.none { it.orderStatus?.isOrderCreatedButNotConfirmed == true }

    /**
     * Order numbers waiting for a rating, oldest first; expired ones are left out.
     */
    override val unratedOrders: List<String>
        get() = unratedTimestamps()
            .filter { timestampIsNotExpired(it.value) }
            .entries
            .sortedBy { it.value }
            .map { it.key }

    override val oldestUnratedOrder: String?
        get() = unratedOrders.firstOrNull()

    override fun addUnratedOrder(orderNumber: String, timestamp: Long) {
        if (isOrderRated(orderNumber)) return
        val editor = ratingPrefs.edit()
        unratedTimestamps()
            .filterValues { !timestampIsNotExpired(it) }
            .keys
            .forEach { editor.remove(UNRATED_PREFIX + it) }
        editor.putLong(UNRATED_PREFIX + orderNumber, timestamp).apply()
    }

    override fun isOrderRated(number: String): Boolean = ratingPrefs.getBoolean(RATED_PREFIX + number, false)

    override fun markOrderAsRated(orderNumber: String) {
        ratingPrefs.edit()
            .remove(UNRATED_PREFIX + orderNumber)
            .putBoolean(RATED_PREFIX + orderNumber, true)
            .apply()
    }

    /**
     * An order can be offered for rating during the review period of the configuration, counted
     * from [timestamp] in milliseconds.
     */
    override fun timestampIsNotExpired(timestamp: Long): Boolean =
        System.currentTimeMillis() - timestamp < configuration.orderReviewNotifyDays.millis

    override fun isOrderActive(orderId: Long): Boolean =
        activeOrdersWithPending.any { it.id == orderId && it.orderStatus?.isInactive != true }

    override fun setPendingActiveOrder(order: IMyOrder) {
        pendingActiveOrder = order
    }

    /**
     * An order that was active before and is now missing or finished means completion or
     * rejection; an order that was not listed before means a new one; anything else is a status
     * change. The just created order is dropped once a poll that started after it has answered.
     */
    override fun requestActiveOrders(): Single<Pair<IMyOrders, ActiveOrdersChange>> =
        Single.defer {
            val pendingAtStart = pendingActiveOrder
            apiService.getActiveOrders()
                .map { orders ->
                    val previous = activeOrders
                    val current = orders.myOrders
                    val change = when {
                        previous.filter { it.orderStatus?.isInactive != true }.any { old ->
                            current.none { it.id == old.id && it.orderStatus?.isInactive != true }
                        } -> ActiveOrdersChange.ActiveOrderCompletedOrRejected
                        current.any { new -> previous.none { it.id == new.id } } -> ActiveOrdersChange.ActiveOrderCreated
                        else -> ActiveOrdersChange.ActiveOrderStatusChange
                    }
                    activeOrders = current.toList()
                    if (pendingAtStart != null && pendingActiveOrder === pendingAtStart) {
                        pendingActiveOrder = null
                    }
                    Pair<IMyOrders, ActiveOrdersChange>(orders, change)
                }
        }

    override fun updateSelectedOrderIfNeeded() {
        val selectedId = selectedOrder?.id ?: return
        val freshOrder = activeOrders.firstOrNull { it.id == selectedId }
            ?: cachedOrders?.myOrders?.firstOrNull { it.id == selectedId }
        if (freshOrder != null) {
            selectedOrder = freshOrder
        }
    }

    override fun cookOrder(order: IMyOrder): Observable<IMyOrder> =
        apiService.cookOrder(order.id)
            .doOnNext { cooked ->
                activeOrders = activeOrders.map { if (it.id == cooked.id) cooked else it }
                if (selectedOrder?.id == cooked.id) {
                    selectedOrder = cooked
                }
            }

    override fun cancelDeferredOrder(order: IMyOrder): Observable<ApiResponse<JsonOrderResponse>> =
        apiService.cancelDeferredOrder(order.id)

    override fun sendOnParkingCoordinates(body: JsonTrackCoordinatesByOrder): Single<Void> =
        apiService.sendOnParkingCoordinates(body)

    /**
     * Forgets the orders of the signed-out user, including the ones waiting for a rating.
     */
    override fun clearOrdersHistory() {
        cachedOrders = null
        currentPage = FIRST_PAGE
        selectedOrder = null
        activeOrders = emptyList()
        pendingActiveOrder = null
        val editor = ratingPrefs.edit()
        unratedTimestamps().keys.forEach { editor.remove(UNRATED_PREFIX + it) }
        editor.apply()
    }

    private fun unratedTimestamps(): Map<String, Long> =
        ratingPrefs.all
            .filter { it.key.startsWith(UNRATED_PREFIX) && it.value is Long }
            .map { it.key.removePrefix(UNRATED_PREFIX) to it.value as Long }
            .toMap()

    private companion object {
        const val FIRST_PAGE = 1
        const val RATING_PREFS_NAME = "orders_rating_prefs"
        const val UNRATED_PREFIX = "unrated_"
        const val RATED_PREFIX = "rated_"
    }
}
