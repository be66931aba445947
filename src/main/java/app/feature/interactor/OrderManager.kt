package app.feature.interactor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.IMyOrders
import ru.welnonix.domain.model.order.PromoDeliveryOffer

interface OrderManager {

    fun startCheckingOrder()

    /**
     * The default implementation exposes orderStateSubject through hide(), so observers cannot
     * push values into it.
     */
    fun observeOrderStatus(): Observable<IMyOrder?> = orderStateSubject.hide()

    val lastOrder: IMyOrder

    fun getOrder(id: Long): IMyOrder?

    val isUserHasOrdersLastYear: Boolean

    val cashedOrders: IMyOrders

    val myOrders: Single<IMyOrders>

    fun getMyOrders(pageNumber: Int, itemPerPage: Int): Single<IMyOrders>

    fun getOrderById(id: String): Single<IMyOrder>

    /**
     * Overload by id type: a String id yields one IMyOrder, a Long id yields an IMyOrders
     * collection.
     */
    fun getOrderById(id: Long): Observable<IMyOrders>

    fun getPromoDeliveryOffer(): Observable<PromoDeliveryOffer?>

    fun wasLastOrderDeliveryMode(): Boolean

    var selectedOrder: IMyOrder?

    val cachedActiveOrders: Single<List<IMyOrder>>

    fun cancelDeferredOrder(order: IMyOrder): Observable<IMyOrder>

    fun cookOrder(order: IMyOrder): Observable<IMyOrder>

    fun isOrderActive(orderId: Long): Boolean

    val orderErrorObservable: Observable<Throwable>

    fun setOrderRefused(order: IMyOrder)

    val orderRefuseSubject: PublishSubject<IMyOrder>

    /**
     * Emits null as well as orders, which matches the nullable type of observeOrderStatus.
     */
    val orderStateSubject: PublishSubject<IMyOrder?>

    fun getActiveOrdersCount(): Int

    val lastRepeatableOrderObservable: Observable<IMyOrders>

    val currentPage: Int

    val cachedOrdersHistorySectionList: Observable<List<Boolean?>>

    fun getHistoryOrderCheck(orderId: Long?): Observable<IMyOrders>

    val promoDeliveryOffer: PromoDeliveryOffer?
}
