package app.feature.interactor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import repository.OrdersRepository.OrderStateEvent
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.IMyOrders
import ru.welnonix.domain.model.order.PromoDeliveryOffer

interface OrderManager {

    fun startCheckingOrder()

    /**
     * The default implementation exposes orderStateSubject through hide(), so observers cannot
     * push values into it.
     */
    fun observeOrderStatus(): Observable<OrderStateEvent> = orderStateSubject.hide()

    fun getLastOrder(): IMyOrder?

    fun getOrder(orderId: Long): IMyOrder?

    fun isUserHasOrdersLastYear(): Boolean

    val cashedOrders: IMyOrders?

    /**
     * The first page of the order history.
     */
    fun getMyOrders(): Single<IMyOrders>

    fun getMyOrders(page: Int, perPage: Int): Single<IMyOrders>

    fun getOrderById(orderId: String): Single<IMyOrder>

    /**
     * Overload by id type: a String id is looked up by order number in the history, a Long id is
     * loaded from the server.
     */
    fun getOrderById(orderId: Long): Observable<IMyOrder>

    fun getPromoDeliveryOffer(): Observable<PromoDeliveryOffer>

    fun wasLastOrderDeliveryMode(): Boolean

    fun getSelectedOrder(): IMyOrder?

    fun setSelectedOrder(value: IMyOrder?)

    val cachedActiveOrders: Single<List<IMyOrder>>

    fun cancelDeferredOrder(order: IMyOrder): Observable<ApiResponse<JsonOrderResponse>>

    fun cookOrder(order: IMyOrder): Observable<IMyOrder>

    fun isOrderActive(id: Long): Boolean

    val orderErrorObservable: Observable<Throwable>

    fun setOrderRefused(order: IMyOrder)

    val orderRefuseSubject: PublishSubject<IMyOrder>

    /**
     * Emits what changed in the active orders each time they are polled.
     */
    val orderStateSubject: PublishSubject<OrderStateEvent>

    val activeOrdersCount: Int

    val lastRepeatableOrderObservable: Observable<IMyOrder>

    val currentPage: Int

    /**
     * The cached history grouped into titled sections, in display order.
     */
    val cachedOrdersHistorySectionList: Observable<Map<String, List<IMyOrder>>>

    fun getHistoryOrderCheck(orderId: Long?): Observable<String>

    val promoDeliveryOffer: PromoDeliveryOffer?
}
