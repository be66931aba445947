/*
 * Watches order-state updates for the order whose id is passed in, and closes the 3-D Secure
 * payment view once that order can't be found, doesn't match, or no longer awaits confirmation.
 * Each emission from the orders model's subject re-reads the order on the main thread rather than
 * using the emitted value. The same emission may also log a cart purchase to analytics for one
 * payment method. The subscription is handed to connect from the base presenter.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.view.WebView3dsPaymentView
import ru.welnonix.util.AnalyticsUtil

@InjectViewState
class WebView3dsPaymentPresenter : BasePresenter<WebView3dsPaymentView>() {

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var ordersModel: OrdersModel

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Call this after the view receives its extras; until then no updates are observed, so the
     * view never closes on its own.
     */
    fun onExtrasReceived(orderId: Long) {
        val disposable = ordersModel.orderStateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // If the order can't be found by id, the selected order is used instead, and the
                // id check below closes the view when that is a different order. For example, with
                // orderId 5, getOrder returns null and the selected order has id 7, so the view
                // closes.
                val order = ordersModel.getOrder(orderId) ?: ordersModel.getSelectedOrder()
                val id = order?.id
                if (order == null || id == null || orderId != id) {
                    viewState.close()
                } else {
                    // The payment screen is only needed while the order still awaits confirmation
                    if (!order.orderStatus.isOrderCreatedButNotConfirmed) {
                        val statusMessage = "closed, status is " + order.orderStatus
                        viewState.close()
                    }

                    // This check runs even when the view was just closed, because the close above
                    // doesn't return.
                    if (order.orderStatus.isOrderPayed && !order.isPaymentLogged) {
                        if (order.orderPayment.method.serviceName == "vtb_multi_bonus") {
                            AnalyticsUtil.logCartBuySuccess()
                        }
                    }
                }
            }
        connect(disposable)
    }

    companion object {
        const val TAG = "3dsPaymentPresenter"
    }
}
