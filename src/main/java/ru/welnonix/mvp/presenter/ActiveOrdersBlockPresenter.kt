/*
 * Keeps the active-orders block in step with the order model. On construction the presenter is
 * injected and subscribes to the model's order-state stream. Each emission, and each attach of a
 * view, reloads the cached active orders on the io scheduler and delivers them to the view on the
 * main thread. A click stores the chosen order in the model and then asks the view to show it.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.ActiveOrdersBlockView

@InjectViewState
class ActiveOrdersBlockPresenter : BasePresenter<ActiveOrdersBlockView>() {

    @Inject lateinit var ordersModel: OrdersModel

    init {
        // Injection has to come before the subscription below, because reading the lateinit
        // ordersModel earlier would throw.
        App.getAppComponent().inject(this)

        connect(ordersModel.orderStateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    getActiveOrders()
                })
    }

    private fun getActiveOrders() {
        connect(ordersModel.getCachedActiveOrders().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewState.setActiveOrders(it)
                })
    }

    fun onShowOrderClick(order: IMyOrder) {
        // The model is updated before the view is told, so that the view finds the selected order
        // when it shows it.
        ordersModel.setSelectedOrder(order)
        viewState.showSelectedOrder()
    }

    override fun attachView(view: ActiveOrdersBlockView?) {
        super.attachView(view)
        getActiveOrders()
    }
}
