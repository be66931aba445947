/*
 * Turns order-related API calls into domain orders and order lists for RxJava consumers. Each
 * method forwards the token and arguments to one OrderApi call. A private ApiResponse extension
 * then casts the envelope's response field to JsonOrderResponse, a list of them or another model,
 * and wraps orders in MyOrder or MyOrders. Threading differs by method: several subscribe on the
 * IO scheduler and some also observe on the main thread. createOrderFromBundle, getOrderDetails
 * and getOrderTracking set no scheduler. A response of an unexpected type makes the cast throw,
 * which reaches the subscriber as an error.
 */
package ru.welnonix.data.network.source

import rx.subscribeOnIo as subscribeOnIoSingle
import io.reactivex.Observable
import io.reactivex.Single
import app.network.api.OrderApi
import ru.welnonix.data.network.mapper.cartV2.toOrderCreationJson
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.data.network.model.order.OrderRequestJson
import ru.welnonix.data.network.model.order.PromoDeliveryOffersResponse
import ru.welnonix.domain.mapper.toDomain
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.IMyOrders
import ru.welnonix.domain.model.order.JsonTrackCoordinatesByOrder
import ru.welnonix.domain.model.order.MyOrder
import ru.welnonix.domain.model.order.MyOrders
import ru.welnonix.domain.model.order.PromoDeliveryOffers
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers

class OrdersSource(
    private val ordersApi: OrderApi
) {

    /**
     * The API result is turned into an Observable before mapping, so callers get a single emission
     * of the created order.
     */
    fun postOrder(token: String, orderJson: OrderRequestJson): Observable<IMyOrder> {
        return ordersApi.createOrder(token, orderJson)
            .toObservable()
            .map { it.toMyOrder() }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Uses the same endpoint as postOrder, but first builds the request JSON from the domain
     * bundle with toOrderCreationJson, and the result stays a Single.
     */
    fun createOrderFromBundle(token: String, orderRequestBundle: OrderRequestBundle): Single<IMyOrder>  {
        return ordersApi.createOrder(token, orderRequestBundle.toOrderCreationJson())
            .map { it.toCreatedOrder() }
    }

    fun getMyOrders(token: String): Single<IMyOrders> {
        return ordersApi.getActiveOrders(token)
            .map { it.toMyOrders() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    /**
     * The receipt comes back as text: the response's bytes are decoded as UTF-8 and delivered on
     * the main thread.
     */
    fun getOrderReceipt(token: String, orderId: Long): Observable<String> {
        return ordersApi.getPaymentReport(token, orderId)
            .map {
                it.bytes().toString(Charsets.UTF_8)
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    fun getOrder(token: String, orderId: Long): Observable<IMyOrder> {
        return ordersApi.getOrder(token, orderId)
            .map { it.toSingleOrder() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    /**
     * page and pageSize go to the API unchanged; the response must be a list of JsonOrderResponse,
     * which is wrapped in MyOrders.
     */
    fun getOrdersPage(token: String, page: Int, pageSize: Int): Single<IMyOrders> {
        return ordersApi.getOrderList(token, page, pageSize)
            .map { it.toOrderList() }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())

    }

    fun getPromoDeliveryOffers(
        token: String,
        isRefresh: Boolean,
    ): Single<PromoDeliveryOffers> {
        return ordersApi.getPromoDeliveryOffers(token, isRefresh)
            .map { it.toPromoOffersResponse() }
            .map(PromoDeliveryOffersResponse::toDomain)
            .subscribeOnIoSingle()
    }

    /**
     * The flag picks the status string sent to sendOrderAnalytics: true sends "refunded" and false
     * sends "paid". The response is emitted as Any.
     */
    fun getOrdersByStatus(token: String, isRefundedStatus: Boolean, orderId: Long): Observable<Any> {
        val paymentStatus =
            if (isRefundedStatus) {
                "refunded"
            } else {
                "paid"
            }
        return ordersApi.sendOrderAnalytics(
            token,
            paymentStatus,
            orderId,
        )
            .map { it.toResponseObject() }
            .subscribeOn(SchedulerProvider.io())
    }

    fun trackOrder(token: String, model: JsonTrackCoordinatesByOrder): Single<Void> {
        return ordersApi.updateParkingPosition(token, model)
            .map { it.toVoidResponse() }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Returns the raw ApiResponse from cancelOrder with no unwrapping or scheduler.
     */
    fun getOrderDetails(token: String, orderId: Long): Observable<ApiResponse<JsonOrderResponse>> {
        return ordersApi.cancelOrder(token, orderId)
    }

    /**
     * Calls cookOrder for the order id and wraps the returned JSON order in MyOrder.
     */
    fun getOrderTracking(token: String, orderId: Long): Observable<IMyOrder> {
        return ordersApi.cookOrder(token, orderId)
            .map { it.toOrderFromResponse() }
    }

    /* --- mapping helpers --- */

    private fun ApiResponse<*>.toPromoOffersResponse(): PromoDeliveryOffersResponse =
        response as PromoDeliveryOffersResponse

    private fun ApiResponse<*>.toResponseObject(): Any = response as Any

    private fun ApiResponse<*>.toVoidResponse(): Void = response as Void

    private fun ApiResponse<*>.toOrderFromResponse(): IMyOrder =
        MyOrder((response as JsonOrderResponse))

    private fun ApiResponse<*>.toSingleOrder(): IMyOrder =
        MyOrder((response as JsonOrderResponse))

    private fun ApiResponse<*>.toOrderList(): IMyOrders =
        MyOrders((response as List<JsonOrderResponse>))

    private fun ApiResponse<*>.toMyOrders(): IMyOrders =
        MyOrders((response as List<JsonOrderResponse>))

    private fun ApiResponse<*>.toCreatedOrder(): IMyOrder =
        MyOrder((response as JsonOrderResponse))

    private fun ApiResponse<*>.toMyOrder(): IMyOrder =
        MyOrder((response as JsonOrderResponse))

}
