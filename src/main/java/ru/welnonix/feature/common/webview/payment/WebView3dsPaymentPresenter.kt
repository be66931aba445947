/*
 * Watches order state events for the 3DS screen. For each event it may log a successful payment,
 * then decides whether the screen should close. A payment is logged only for an order that is paid
 * and not yet marked as logged. The log uses the restaurant's opening hours, which are looked up
 * by the order's restaurant id. The screen stays open only while the matching order is still being
 * checked.
 */
package ru.welnonix.feature.common.webview.payment

import app.feature.interactor.OrderManager
import app.feature.interactor.RestaurantMapSource
import io.reactivex.Completable
import rx.android.scheduler.MainThreadSchedulers
import moxy.InjectViewState
import repository.OrdersRepository
import ru.welnonix.common.analytics.PurchaseLogger
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BasePresenter
import schedulers.SchedulerProvider
import javax.inject.Inject

@InjectViewState
class WebView3dsPaymentPresenter @Inject constructor(
    private val restaurantSelectMapInteractor: RestaurantMapSource,
    private val ordersInteractor: OrderManager,
    private val purchaseLogger: PurchaseLogger,
) : BasePresenter<PaymentView>() {

    private fun createPaymentLogCompletable(orderId: Long): Completable {
        // When the id is not found, which includes the -1 default, the currently selected order is
        // used instead.
        val paymentOrder = ordersInteractor.getOrder(orderId) ?: ordersInteractor.getSelectedOrder()
        return if (
            paymentOrder != null &&
            paymentOrder.orderStatus.isPayed &&
            !paymentOrder.isPaymentLogged
        ) {
            // logSuccessPayment runs once for each restaurant the lookup emits. Those values are
            // then dropped, so only completion or an error reaches the caller.
            restaurantSelectMapInteractor
                .getRestaurantById(paymentOrder.restaurantID.toLong())
                .map { restaurantMap ->
                    logSuccessPayment(
                        paymentOrder,
                        restaurantMap,
                    )
                }.ignoreElements()
        } else {
            Completable.complete()
        }
    }

    private fun logSuccessPayment(current: IMyOrder, restaurantMap: IRestaurant) {
        // For example, openTime "10:00" and closeTime "22:00" give "10:00-22:00".
        val schedule = "${restaurantMap.openTime}-${restaurantMap.closeTime}"
        purchaseLogger.logSuccessPayment(current, schedule)
    }

    fun subscribeToOrderState(orderId: Long) {
        connect(
            ordersInteractor.orderStateSubject
                .observeOn(MainThreadSchedulers.mainThread())
                .flatMapSingle { event ->
                    // A failed payment log must not end the stream, or later events never close
                    // the screen.
                    resolvePaymentLog(orderId, event)
                        .doOnError(Logger::e)
                        .onErrorComplete()
                        .toSingleDefault(event)
                }.subscribeOn(SchedulerProvider.io())
                // The restaurant lookup completes on the io thread; the view is closed on main.
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe {
                    // Runs after every order state event, whatever its contents, once the payment
                    // log has finished or failed.
                    closeIfOrderFinished(orderId)
                },
        )
    }

    /**
     * The event is ignored; whether to log depends only on the order's current state when the
     * event arrives.
     */
    private fun resolvePaymentLog(
        orderId: Long,
        @Suppress("UNUSED_PARAMETER") event: OrdersRepository.OrderStateEvent,
    ): Completable = createPaymentLogCompletable(orderId)

    private fun closeIfOrderFinished(orderId: Long) {
        val order = ordersInteractor.getOrder(orderId) ?: ordersInteractor.getSelectedOrder()
        // A null order, a null id, or an order other than the one this screen was opened for
        // closes the screen at once.
        if (order == null || order.id == null || orderId != order.id) {
            Logger.d("closed, order is null or id doesnt match")
            viewState.close()
            return
        }
        // A matching order that is still checking keeps the screen open; any other status, paid or
        // failed, closes it.
        if (!order.orderStatus.isChecking) {
            Logger.d("closed, status is ${order.orderStatus}")
            viewState.close()
        }
    }
}
