/*
 * Drives the "my orders" screen: it checks authorization, fetches orders through `OrderManager`,
 * then reads the sectioned list back from the interactor's cache and pushes it to the view.
 * Network calls only trigger refreshes; the displayed data always comes from
 * `cachedOrdersHistorySectionList`, stored in `orders`. Paging is controlled by `isLoading` and
 * `canLoadMore`, which are recomputed after each fetch and capped by `ORDERS_PER_PAGE` and
 * `MAX_PAGES`. Checkout updates and order-state emissions set up in `init` refresh the list on
 * their own, independent of view calls.
 */
package ru.welnonix.feature.order.list

import app.analytics3.AnalyticsLogger
import app.analytics.events5.AuthStartScreenViewEvent
import analytics.screen.EventSource
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.OrderManager
import javax.inject.Inject
import moxy.InjectViewState
import app.analytics.screen.MyOrdersScreenViewEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.base.BasePresenter
import app.analytics.screens.MyActiveOrderScreenEvent
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers.mainThread
import usecase.ObserveUpdateMyOrdersOnCheckoutUseCase

@InjectViewState
class MyOrdersPresenter @Inject constructor(
    private val ordersInteractor: OrderManager,
    private val authSessionInteractor: AuthSessionInteractor,
    private val errorHandler: ErrorHandler,
    private val analytics: AnalyticsLogger,
    private val observeUpdateMyOrdersOnCheckoutUseCase: ObserveUpdateMyOrdersOnCheckoutUseCase,
) : BasePresenter<MyOrdersView>() {

    /**
     * Sections keyed by string, last read from the cache; error paths re-show this map so the list
     * does not vanish.
     */
    private var orders: Map<String, List<IMyOrder>> = emptyMap()

    /**
     * Blocks a second page request while one is in flight; set on subscribe, cleared on error or
     * when the follow-up cache read ends.
     */
    private var isLoading = false
    private var canLoadMore = false

    companion object {
        /**
         * canLoadMore needs a page of at least 10 orders and `currentPage` below 3, e.g. 10 orders
         * on page 2 gives true, on page 3 gives false.
         */
        private const val ORDERS_PER_PAGE = 10
        private const val MAX_PAGES = 3
    }

    /**
     * Ensures the screen-view event is logged at most once per presenter instance.
     */
    private var isScreenViewAnalyticsEventSent = false

    init {
        // Each checkout update starts a background fetch; the refreshed list reaches the view
        // through the `orderStateSubject` stream below.
        observeUpdateMyOrdersOnCheckoutUseCase()
            .subscribe(
                { preloadHistory() },
                {
                    errorHandler.onErrorQuiet(it)
                    viewState.showMyOrders(orders, false)
                }
            )
            .connect()

        // Отображение полученных результатов
        ordersInteractor.orderStateSubject
            .flatMap { ordersInteractor.cachedOrdersHistorySectionList }
            .subscribeOn(SchedulerProvider.background())
            .observeOn(mainThread())
            // Показ текущего списка перед обновлением
            .doOnNext { viewState.showMyOrders(orders, canLoadMore) }
            .subscribe(
                { ordersSectionList ->
                    orders = ordersSectionList
                    // After an order-state refresh the load-more footer is switched off regardless
                    // of `canLoadMore`.
                    viewState.showMyOrders(orders, false)
                },
                {
                    viewState.showMyOrders(orders, false)
                    errorHandler.onError(it)
                },
            )
            .connect()
    }

    /**
     * Counts orders across all sections; an order with neither status flag set is counted in
     * neither total, e.g. 2 active and 3 inactive logs (3, 2).
     */
    private fun logMyOrdersViewEventIfNeeded() {
        if (isScreenViewAnalyticsEventSent) return
        var activeCount = 0
        var otherCount = 0
        orders.values.forEach { myOrderList ->
            myOrderList.forEach { myOrder ->
                when {
                    myOrder.orderStatus.isActive -> {
                        activeCount++
                    }

                    myOrder.orderStatus.isInactive -> {
                        otherCount++
                    }
                }
            }
        }
        analytics.logEvent(MyOrdersScreenViewEvent(otherCount, activeCount))
        isScreenViewAnalyticsEventSent = true
    }

    /**
     * Result is discarded here; only the side effect of filling the interactor's cache matters.
     */
    private fun preloadHistory() {
        ordersInteractor
            .getMyOrders()
            .subscribe()
            .connect()
    }

    // Отображение существующих заказов если они есть
    private fun showOrdersHistory() {
        // Shows whatever is already cached before the network request finishes.
        updateMyOrderListFromCache()

        ordersInteractor
            .getMyOrders()
            .doOnSuccess { myOrders ->
                canLoadMore = myOrders.getMyOrders().size >= ORDERS_PER_PAGE && ordersInteractor.currentPage < MAX_PAGES
            }
            .observeOn(mainThread())
            .subscribe(
                {
                    // Re-reads the cache so the view gets the freshly fetched list, and logs
                    // analytics only after `orders` is populated.
                    updateMyOrderListFromCache()
                    logMyOrdersViewEventIfNeeded()
                },
                { error ->
                    viewState.showMyOrders(orders, false)
                    errorHandler.onError(error)
                    // Analytics is still logged on failure, using whatever `orders` currently
                    // holds.
                    logMyOrdersViewEventIfNeeded()
                },
            )
            .connect()
    }

    private fun updateMyOrderListFromCache() {
        ordersInteractor
            .cachedOrdersHistorySectionList
            .observeOn(mainThread())
            .subscribe(
                { result ->
                    orders = result
                    viewState.showMyOrders(orders, canLoadMore)
                },
                {
                    // Unlike the other error paths, this passes null instead of the current
                    // `orders`.
                    viewState.showMyOrders(null, false)
                    errorHandler.onError(it)
                },
            )
            .connect()
    }

    fun getMyOrders() {
        when (authSessionInteractor.isAuthorized()) {
            false -> viewState.showAuthRequired()
            true -> showOrdersHistory()
        }
    }

    fun loadOrder(orderId: Long) {
        if (!authSessionInteractor.isAuthorized()) return

        // A null lookup result is reported as a generic error rather than ignored.
        ordersInteractor.getOrder(orderId)?.let(::onMyOrderClick) ?: run {
            errorHandler.onError(Throwable("load order error"))
        }
    }

    fun logAuthScreenView() {
        analytics.logEvent(AuthStartScreenViewEvent(EventSource.OTHER))
    }

    fun onMyOrderClick(myOrder: IMyOrder?) {
        myOrder ?: return
        ordersInteractor.setSelectedOrder(myOrder)

        // The id is converted to Long because `isOrderActive` expects a Long.
        if (ordersInteractor.isOrderActive((myOrder.id).toLong())) {
            viewState.showOrderActiveDetail()
        } else {
            viewState.showOrderHistoryDetail()
        }
        analytics.logScreen(MyActiveOrderScreenEvent::class, EventSource.ORDERS_HISTORY)
    }

    fun onScrolledToPrefetchDistance() {
        // Ignored while a page is loading or when the page cap or a short page has ended paging.
        if (isLoading || !canLoadMore) return

        ordersInteractor
            .getMyOrders(
                page = ordersInteractor.currentPage + 1,
                perPage = ORDERS_PER_PAGE,
            )
            .doOnSubscribe { isLoading = true }
            .doOnSuccess { myOrders ->
                canLoadMore = myOrders.getMyOrders().size >= ORDERS_PER_PAGE && ordersInteractor.currentPage < MAX_PAGES
                viewState.showMyOrders(orders, canLoadMore)
            }
            .doOnError {
                // Clears the flag here because the nested cache read in `subscribe`, whose
                // `doFinally` normally resets it, never starts on error.
                isLoading = false
                viewState.showMyOrders(orders, false)
                errorHandler.onError(it)
            }
            .observeOn(mainThread())
            .subscribe(
                {
                    // Re-reads the cache after the page fetch; `doFinally` clears `isLoading`
                    // whether this read succeeds or fails.
                    ordersInteractor
                        .cachedOrdersHistorySectionList
                        .observeOn(mainThread())
                        .doFinally {
                            isLoading = false
                            viewState.showMyOrders(orders, false)
                        }
                        .subscribe { result ->
                            orders = result
                            viewState.showMyOrders(orders, canLoadMore)
                        }
                        .connect()
                },
                { Logger.e(it) },
            ).connect()
    }

}
