/*
 * Keeps the active-orders block filled with the cached active orders. It reloads them when the
 * view attaches and on each order state event, and shows an empty list when the auth stream
 * reports logged out. Each subscription runs on the io scheduler, delivers on the main thread and
 * is passed to connect. Selecting an order stores it in the order manager, logs a screen event,
 * then tells the view to show it.
 */
package ru.welnonix.feature.order.active_orders

import io.reactivex.schedulers.Schedulers
import orders.view.OrdersView
import app.analytics3.AnalyticsLogger
import androidx.compose.runtime.internal.StabilityInferred
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.OrderManager
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import repository.OrdersRepository
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.base.BasePresenter
import app.analytics.screens.MyActiveOrderScreenEvent
import analytics.screen.EventSource
import javax.inject.Inject

@InjectViewState
@StabilityInferred(parameters = 1)
class ActiveOrdersBlockPresenter @Inject constructor(
    private val ordersInteractor: OrderManager,
    private val analytics: AnalyticsLogger,
    authSessionInteractor: AuthSessionInteractor,
) : BasePresenter<OrdersView>() {

    init {
        connect(
            ordersInteractor.orderStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onOrderStateChanged)
        )
        connect(
            authSessionInteractor.observeToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onAuthStateChanged)
        )
    }

    /**
     * The event's content is not read; any order state change triggers a reload.
     */
    private fun onOrderStateChanged(event: OrdersRepository.OrderStateEvent) {
        loadActiveOrders()
    }

    /**
     * Only logout acts here; after login the list fills on the next order event or attach.
     */
    private fun onAuthStateChanged(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
            viewState.setActiveOrders(emptyList<IMyOrder>())
        }
    }

    /**
     * Each call reads cachedActiveOrders as an observable and passes each list it emits to the
     * view.
     */
    private fun loadActiveOrders() {
        connect(
            ordersInteractor.cachedActiveOrders.toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showActiveOrders)
        )
    }

    private fun showActiveOrders(orders: List<IMyOrder>) {
        viewState.setActiveOrders(orders)
    }

    override fun attachView(view: OrdersView) {
        super.attachView(view)
        loadActiveOrders()
    }

    fun selectOrder(order: IMyOrder) {
        ordersInteractor.setSelectedOrder(order)
        analytics.logScreen(MyActiveOrderScreenEvent::class, EventSource.LOYALTY)
        viewState.showSelectedOrder()
    }
}
