/*
 * Declares the orders store: counting, polling and cancelling active orders, paging cached
 * history, holding the selected order, and keeping unrated order numbers that are recorded with a
 * timestamp.
 */
package ru.welnonix.data.repository.repository_interface

import io.reactivex.Observable
import io.reactivex.Single

import ru.welnonix.model.api.api_impl.JsonTrackCoordinatesByOrder
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IMyOrders

interface IOrdersRepository {

    val activeOrdersCount: Int

    val unratedOrders: List<String>

    /**
     * Nullable, so callers must handle the case where no order number is returned.
     */
    val oldestUnratedOrder: String?

    val cachedActiveOrders: Single<List<IMyOrder>>

    /**
     * Nullable and writable, so the cache can be cleared by assigning null.
     */
    var cachedOrders: IMyOrders?

    var currentPage: Int

    var selectedOrder: IMyOrder?

    val isBasketEnabledByOrderStatus: Boolean

    enum class ActiveOrdersChange {
        ActiveOrderCompletedOrRejected,
        ActiveOrderStatusChange,
        ActiveOrderCreated
    }

    fun addUnratedOrder(orderNumber: String, timestamp: Long)

    fun cancelDeferredOrder(order: IMyOrder): Observable<ApiResponse<JsonOrderResponse>>

    fun sendOnParkingCoordinates(body: JsonTrackCoordinatesByOrder): Single<Void>

    fun clearOrdersHistory()

    fun cookOrder(order: IMyOrder): Observable<IMyOrder>

    fun isOrderActive(orderId: Long): Boolean

    fun isOrderRated(number: String): Boolean

    fun markOrderAsRated(orderNumber: String)

    /**
     * Each result pairs the fetched orders with one ActiveOrdersChange value telling which kind of
     * change they carry.
     */
    fun requestActiveOrders(): Single<Pair<IMyOrders, ActiveOrdersChange>>

    fun setPendingActiveOrder(order: IMyOrder)

    fun timestampIsNotExpired(timestamp: Long): Boolean

    fun updateSelectedOrderIfNeeded()

}
