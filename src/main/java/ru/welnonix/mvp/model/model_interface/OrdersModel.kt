/*
 * Two PublishSubject properties push order refusals and active-order changes to observers. Order
 * lookups come in three forms: Single, Observable, and a plain nullable return. Order ids appear
 * as Long in some methods and as String in others. Rating and notification state is tracked per
 * order through pairs of query and mark methods, such as isOrderRated with markOrderAsRated and
 * isOrderRateShown with setOrderRateShown.
 */
package ru.welnonix.mvp.model.model_interface

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.welnonix.data.repository.repository_interface.IOrdersRepository
import ru.welnonix.model.api.api_impl.JsonTrackCoordinatesByOrder
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IMyOrders
import ru.welnonix.model.api.api_interface.OrderStatusType

/**
 * The user's orders: history pages, the selected order, polling of active orders and the rating
 * flow after an order is taken.
 */
interface OrdersModel {
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the refusals emitted after it
     * subscribes.
     */
    val orderRefuseSubject: PublishSubject<IMyOrder>

    val orderStateSubject: PublishSubject<IOrdersRepository.ActiveOrdersChange>

    var orderIdBillScheduled: Long?

    fun getMyOrders(): Single<IMyOrders>

    /**
     * The paged overload takes the page number and its size; getCurrentPage reports the page.
     */
    fun getMyOrders(page: Int, perPage: Int): Single<IMyOrders>

    fun getSelectedOrder(): IMyOrder?

    fun setSelectedOrder(value: IMyOrder?)

    fun getCachedActiveOrders(): Single<List<IMyOrder>>

    /**
     * The String-id overload answers with a Single, while the Long-id overload below answers with
     * an Observable.
     */
    fun getOrderById(orderId: String): Single<IMyOrder>

    fun getOrderById(orderId: Long): Observable<IMyOrder>

    /**
     * Answers synchronously, and a null result is allowed.
     */
    fun getOrder(orderId: Long): IMyOrder?

    fun getCachedOrdersHistorySectionList(): Observable<Map<String, List<IMyOrder>>>

    fun startCheckingOrder()

    fun getCurrentPage(): Int

    fun prepareCreditInfo(): Single<IMyOrder>

    fun creditConfirmationDenied(): Single<IMyOrder>

    fun isAllowToRateApp(rating: Int): Boolean

    fun isOrderRateShown(orderId: Long?): Boolean

    fun setOrderRateShown(orderId: Long)

    fun setOrderRefused(order: IMyOrder)

    fun getActiveOrdersCount(): Int

    fun setAppRated()

    fun getHistoryOrderCheck(orderId: Long?): Observable<String>

    fun cancelDeferredOrder(order: IMyOrder): Observable<ApiResponse<JsonOrderResponse>>

    fun isOrderActive(id: Long): Boolean

    fun closeOrder(orderId: Long): Observable<ApiResponse<*>>

    fun addOrderAsUnrated(id: String, timestamp: Long)

    fun getUnratedOrders(): List<String>

    fun getOldestUnratedOrder(): String?

    fun canRateOrder(order: IMyOrder): Boolean

    fun isOrderReadyToRate(id: Long, status: OrderStatusType, takenAt: Long): Boolean

    fun isOrderRated(orderId: String): Boolean

    fun markOrderAsRated(orderId: String)

    fun isOrderRefuseNotified(orderNumber: String?): Boolean

    fun saveLastRefuseNotifiedOrderId(orderNumber: String?)

    fun checkForActiveOrder(): Single<Boolean>

    fun reportPayOrder(id: Long): Observable<String>

    fun cookOrder(order: IMyOrder): Observable<IMyOrder>

    fun sendOnParkingCoordinates(model: JsonTrackCoordinatesByOrder): Single<Void>

    fun rateOrder(rating: Int, recommendedArray: Array<String>, orderNum: String?, comment: String?): Observable<ApiResponse<String>>

    /**
     * Builds from five booleans and a rating an array of the same type that rateOrder takes as
     * recommendedArray.
     */
    fun getRecommendedArray(rating: Int, time: Boolean, staff: Boolean, order: Boolean, food: Boolean, clean: Boolean): Array<String>
}
