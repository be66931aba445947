package repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.data.network.model.order.OrderRequestJson
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.JsonTrackCoordinatesByOrder
import ru.welnonix.domain.model.order.PromoDeliveryOffer
import ru.welnonix.domain.model.order.PromoDeliveryOffers
import ru.welnonix.domain.model.order.IMyOrders

/**
 * The user's orders: creating them, the active orders and the order history, and the order the
 * screens currently show. Calls that reach the server take the auth token.
 */
interface OrdersRepository {

    /**
     * What changed in the active orders since the previous request.
     */
    enum class OrderStateEvent {
        ActiveOrderCompletedOrRejected,
        ActiveOrderStatusChange,
        ActiveOrderCreated
    }

    /** The last loaded page of the order history, or null before the first load. */
    var cachedOrders: IMyOrders?

    /** The page number of [cachedOrders]. */
    var currentPage: Int

    /** The order shown in the order screens. */
    var selectedOrder: IMyOrder?

    /** The most recent order of the history. */
    var lastOrder: IMyOrder?

    var promoDeliveryOffer: PromoDeliveryOffer?

    /** The active orders from the last [requestActiveOrders]. */
    val activeOrders: List<IMyOrder>

    val activeOrdersCount: Int

    /** Active orders plus a just created order that the server has not listed as active yet. */
    val activeOrdersSizeWithPending: Int

    fun getCachedActiveOrders(): Single<List<IMyOrder>>

    fun isOrderActive(id: Long): Boolean

    fun isUserHasOrdersLastYear(): Boolean

    /** Keeps a just created order until the active orders list holds it. */
    fun setPendingActiveOrder(order: IMyOrder)

    /** Replaces [selectedOrder] with the fresher copy of the same order, when one is loaded. */
    fun updateSelectedOrderIfNeeded()

    fun clearOrdersHistory()

    fun clearPromoDeliveryOffer()

    fun getPromoDeliveryOffer(token: String, isDelivery: Boolean): Single<PromoDeliveryOffers>

    fun createNewOrder(order: OrderRequestJson, token: String): Observable<IMyOrder>

    fun createNewOrder(token: String, orderRequestBundle: OrderRequestBundle): Single<IMyOrder>

    /** Loads the active orders and tells what changed compared with the previous load. */
    fun requestActiveOrders(token: String): Single<Pair<IMyOrders, OrderStateEvent>>

    fun getOrders(page: Int, perPage: Int, token: String): Single<IMyOrders>

    fun getOrderById(orderId: Long, token: String): Observable<IMyOrder>

    /** The payment receipt of an order, as text. */
    fun getHistoryOrderCheck(orderId: Long, token: String): Observable<String>

    fun cookOrder(order: IMyOrder, token: String): Observable<IMyOrder>

    fun cancelDeferredOrder(order: IMyOrder, token: String): Observable<ApiResponse<JsonOrderResponse>>

    fun sendOnParkingCoordinates(model: JsonTrackCoordinatesByOrder, token: String): Single<Void>

    /** Tells the server that the purchase (or its refund) was sent to analytics. */
    fun logOrderPurchaseAnalytics(isRefundOrder: Boolean, orderId: Long, token: String): Observable<Any>

    /** Emits each time a checkout asks for the order list to be loaded again. */
    fun observeUpdateMyOrdersOnCheckout(): Observable<Unit>

    fun requestUpdateMyOrdersOnCheckout()
}
