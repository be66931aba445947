/*
 * Mostly passes order calls to OrdersSource and keeps their results in mutable fields.
 * requestActiveOrders fills activeOrders, comparing the new list with the old one to classify the
 * change, and drops the pending order once the server lists it. clearOrdersHistory resets all
 * cached order state except the promo offer, which has its own clear method.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import repository.OrdersRepository
import repository.OrdersRepository.OrderStateEvent
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.data.network.model.order.OrderRequestJson
import ru.welnonix.data.network.source.OrdersSource
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.IMyOrders
import ru.welnonix.domain.model.order.JsonTrackCoordinatesByOrder
import ru.welnonix.domain.model.order.PromoDeliveryOffer
import ru.welnonix.domain.model.order.PromoDeliveryOffers

/**
 * Keeps the user's orders in memory: the last loaded history page, the active orders of the last
 * poll, a just created order that the server does not list yet, and the order the screens show.
 * Everything that reaches the server goes through [OrdersSource].
 */
class OrdersRepositoryImpl(
    private val ordersSource: OrdersSource,
) : OrdersRepository {

    /**
     * The loaded history page that isUserHasOrdersLastYear and updateSelectedOrderIfNeeded search.
     */
    override var cachedOrders: IMyOrders? = null

    override var currentPage: Int = FIRST_PAGE

    override var selectedOrder: IMyOrder? = null

    override var lastOrder: IMyOrder? = null

    override var promoDeliveryOffer: PromoDeliveryOffer? = null

    override var activeOrders: List<IMyOrder> = emptyList()
        /**
         * Written only inside this class, by requestActiveOrders and clearOrdersHistory.
         */
        private set

    /**
     * A created order that a poll may not list yet; it counts in activeOrdersSizeWithPending until
     * a poll lists its id.
     */
    private var pendingActiveOrder: IMyOrder? = null

    private val updateMyOrdersOnCheckoutRelay = PublishRelay.create<Unit>()

    override val activeOrdersCount: Int
        get() = activeOrders.size

    override val activeOrdersSizeWithPending: Int
        get() {
            val pending = pendingActiveOrder ?: return activeOrders.size
            // Example: two active orders plus a pending one with a new id give 3; if the pending
            // id is already among the two, the count is 2.
            return if (activeOrders.any { it.id == pending.id }) activeOrders.size else activeOrders.size + 1
        }

    /**
     * fromCallable reads activeOrders at subscription, so it emits the list as of that moment, not
     * as of creation.
     */
    override fun getCachedActiveOrders(): Single<List<IMyOrder>> = Single.fromCallable { activeOrders }

    /**
     * An id listed with an inactive status is not active, nor is an unlisted id; the pending order
     * is not checked.
     */
    override fun isOrderActive(id: Long): Boolean =
        activeOrders.any { it.id == id && !it.orderStatus.isInactive }

    override fun isUserHasOrdersLastYear(): Boolean {
        // Orders without createdAt are not counted and no cached history gives false; only the
        // loaded page is searched.
        val yearAgo = DateTime.now().minusYears(1)
        return cachedOrders?.getMyOrders()?.any { it.createdAt?.isAfter(yearAgo) == true } ?: false
    }

    override fun setPendingActiveOrder(order: IMyOrder) {
        pendingActiveOrder = order
    }

    override fun updateSelectedOrderIfNeeded() {
        // Active orders are searched before the history page; if neither has the id, the old
        // selection stays.
        val selectedId = selectedOrder?.id ?: return
        val freshOrder = activeOrders.firstOrNull { it.id == selectedId }
            ?: cachedOrders?.getMyOrders()?.firstOrNull { it.id == selectedId }
        if (freshOrder != null) {
            selectedOrder = freshOrder
        }
    }

    override fun clearOrdersHistory() {
        cachedOrders = null
        currentPage = FIRST_PAGE
        selectedOrder = null
        lastOrder = null
        activeOrders = emptyList()
        pendingActiveOrder = null
    }

    override fun clearPromoDeliveryOffer() {
        promoDeliveryOffer = null
    }

    override fun createNewOrder(order: OrderRequestJson, token: String): Observable<IMyOrder> =
        ordersSource.postOrder(token, order)

    override fun createNewOrder(token: String, orderRequestBundle: OrderRequestBundle): Single<IMyOrder> =
        ordersSource.createOrderFromBundle(token, orderRequestBundle)

    /**
     * An order that was active before and is now missing or finished means completion or
     * rejection; an order that was not known before means a new one; anything else is reported
     * as a status change.
     */
    override fun requestActiveOrders(token: String): Single<Pair<IMyOrders, OrderStateEvent>> =
        ordersSource.getMyOrders(token)
            .map { orders ->
                val previous = activeOrders
                val current = orders.getMyOrders()
                val event = when {
                    // Example: previous [1 active, 2 active] and current [2 active, 3 new] give
                    // completion or rejection, because order 1 is gone; this check wins over the
                    // new order 3.
                    previous.filter { !it.orderStatus.isInactive }.any { old ->
                        current.none { it.id == old.id && !it.orderStatus.isInactive }
                    } -> OrderStateEvent.ActiveOrderCompletedOrRejected
                    // Reached only when no active order vanished or finished; e.g. previous [] and
                    // current [5] give created.
                    current.any { new -> previous.none { it.id == new.id } } -> OrderStateEvent.ActiveOrderCreated
                    else -> OrderStateEvent.ActiveOrderStatusChange
                }
                activeOrders = current.toList()
                // The pending order is kept while a poll does not list its id.
                if (pendingActiveOrder?.let { pending -> current.any { it.id == pending.id } } == true) {
                    pendingActiveOrder = null
                }
                orders to event
            }

    override fun getOrders(page: Int, perPage: Int, token: String): Single<IMyOrders> =
        ordersSource.getOrdersPage(token, page, perPage)

    override fun getOrderById(orderId: Long, token: String): Observable<IMyOrder> =
        ordersSource.getOrder(token, orderId)

    override fun getHistoryOrderCheck(orderId: Long, token: String): Observable<String> =
        ordersSource.getOrderReceipt(token, orderId)

    override fun cookOrder(order: IMyOrder, token: String): Observable<IMyOrder> =
        ordersSource.getOrderTracking(token, order.id)

    override fun cancelDeferredOrder(order: IMyOrder, token: String): Observable<ApiResponse<JsonOrderResponse>> =
        ordersSource.getOrderDetails(token, order.id)

    override fun sendOnParkingCoordinates(model: JsonTrackCoordinatesByOrder, token: String): Single<Void> =
        ordersSource.trackOrder(token, model)

    override fun logOrderPurchaseAnalytics(isRefundOrder: Boolean, orderId: Long, token: String): Observable<Any> =
        ordersSource.getOrdersByStatus(token, isRefundOrder, orderId)

    override fun getPromoDeliveryOffer(token: String, isDelivery: Boolean): Single<PromoDeliveryOffers> =
        ordersSource.getPromoDeliveryOffers(token, isDelivery)

    override fun observeUpdateMyOrdersOnCheckout(): Observable<Unit> = updateMyOrdersOnCheckoutRelay.hide()

    /**
     * PublishRelay keeps nothing, so a request sent while nobody observes is lost.
     */
    override fun requestUpdateMyOrdersOnCheckout() {
        updateMyOrdersOnCheckoutRelay.accept(Unit)
    }

    private companion object {
        /**
         * Page numbering starts at 1; clearOrdersHistory resets currentPage to this value.
         */
        const val FIRST_PAGE = 1
    }
}
