/*
 * Keeps the state of a courier-tracking map screen and sends one-off UI events through a relay. On
 * creation it loads the selected order into state and subscribes to order status changes. Each
 * status change fetches the order again, and its stage decides whether to start polling the
 * courier location or to stop it. Location results and request errors become state changes,
 * messages, route events and analytics. `onResume` also schedules a delayed route event.
 */
package ru.welnonix.feature.delivery.courier

import app.status.CourierErrorType
import analyticsdata.OrderStatusMapper
import analyticsevents.CourierErrorEvent
import analyticsevents.OrderStatusEvent
import com.jakewharton.rxrelay2.PublishRelay
import com.yandex.mapkit.geometry.Geo
import courier.GetCourierLocationUseCase
import courier.GetRequestIntervalCourierUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import executor.ActionExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.net.UnknownHostException
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.lifecycle.LifecycleOwner
import network.NoDataConnectionException
import orders.GetSelectedOrderUseCase
import orders.ObserveOrderStatusUseCase
import orderstage.OrderStageType
import orderstage.isCourierActive
import orderstage.isOrderFinished
import orderstage.stageOf
import org.joda.time.DateTime
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.executor.OnceMatcher
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.courier.CourierLocation
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.util.GeoPointMapper
import ru.welnonix.util.rx.applyCompletableSchedulers
import ru.welnonix.util.rx.applyObservableSchedulers
import ru.welnonix.util.rx.applyRequestDefaults
import ru.welnonix.util.rx.applySingleSchedulers
import state.store.StateHub
import statehub.StateHubImpl

@HiltViewModel
class CourierMapViewModel2 @Inject constructor(
    private val getSelectedOrderUseCase: GetSelectedOrderUseCase,
    private val observeOrderStatusUseCase: ObserveOrderStatusUseCase,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val getCourierLocationUseCase: GetCourierLocationUseCase,
    private val getRequestIntervalCourierUseCase: GetRequestIntervalCourierUseCase,
) : BaseViewModelWithLifecycleAware<CourierViewState>() {

    private companion object {
        /**
         * Delay before `showRouteExecutor` reads the stage and emits its route event, so the event
         * reflects state as it is shortly after resume.
         */
        private const val SHOW_ROUTE_DELAY_MILLIS: Long = 100
        /**
         * Distance in meters from the restaurant at or beyond which a courier position is
         * discarded as wrong geo; exactly 8000 already counts as far away.
         */
        private const val MIN_DISTANCE_TO_SHOW_COURIER_METERS: Int = 8000
    }

    override val stateHub: StateHub<CourierViewState> = StateHubImpl(CourierViewState())
    private val eventHub: PublishRelay<CourierEvent> = PublishRelay.create<CourierEvent>()

    /**
     * Holds the courier polling subscription; `observerCourier` treats a non-zero `size()` as
     * polling already running.
     */
    private var connectionDisposable = CompositeDisposable()
    private var courierErrorTimerDisposable: Disposable = Disposables.disposed()

    private val showErrorNoInternetExecutor = ActionExecutor {
        showInternetErrorAlert()
    }

    /**
     * The no-data case and the fallback below show the same message but log different error types,
     * REQUEST_ERROR here and ANSWER_ERROR there.
     */
    private val showErrorNoDataConnectionExecutor = ActionExecutor {
        showNoCourierInfoMessage()
        logCourierError(errorType = CourierErrorType.REQUEST_ERROR)
    }

    private val showErrorConnectionExecutor = ActionExecutor {
        showNoCourierInfoMessage()
        logCourierError(errorType = CourierErrorType.ANSWER_ERROR)
    }

    /**
     * Runs after each handled location and for finished orders in `updateOrderInfo`; it emits a
     * retry event only while the stage is courier-active when it runs.
     */
    private val showRouteWithCourierExecutor = ActionExecutor(OnceMatcher()) {
        if (state.stage.isCourierActive()) {
            eventHub.accept(value = CourierRetryEvent)
        }
    }

    /**
     * Waits 100 ms, then emits RouteReadyEvent for a DONE order and CourierRetryEvent for any
     * other stage, including finished-but-not-DONE ones.
     */
    private val showRouteExecutor = ActionExecutor {
        Completable.timer(SHOW_ROUTE_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .applyCompletableSchedulers()
            .subscribe {
                val event = if (state.stage == OrderStageType.DONE) {
                    RouteReadyEvent
                } else {
                    CourierRetryEvent
                }

                eventHub.accept(value = event)
            }
            .connect()
    }

    /**
     * `getSelectedOrder` and `observeOrderStatus` both end in `updateOrderInfo` and run
     * independently, so either may write order fields into state first.
     */
    init {
        connect(connectionDisposable)
        // Update order info exactly when opening the screen.
        // After that, UI will be synchronized with possible changes in orders through use cases.
        getSelectedOrder()

        observeOrderStatus()
    }

    private fun disposeObserveCourier() {
        // Stops the polling chain, including its pending repeat and retry delays, so no further
        // location requests or error messages follow.
        connectionDisposable.dispose()
        courierErrorTimerDisposable.dispose()
    }

    /**
     * Without a delivery address the state gets a default `Coordinates()` rather than null.
     */
    private fun IMyOrder.getDeliveryCoordinates(): Coordinates {
        return deliveryData?.userDeliveryAddress?.coords
            ?: Coordinates()
    }

    /**
     * Adds the maximum delivery minutes to the creation time and formats it in the default time
     * zone; e.g. created 12:10 with 45 minutes gives "12:55". It returns an empty string when
     * either value is missing.
     */
    private fun IMyOrder.getMaxDeliveryTime(): String {
        val delayMillis = deliveryData
            ?.maxDeliveryTimeMin
            ?.let { delay ->
                TimeUnit.MINUTES.toMillis(delay.toLong())
            }

        return if (createdAt == null || delayMillis == null) {
            ""
        } else {
            val deliveryTime = DateTime(createdAt!!.millis + delayMillis)
            deliveryTime.toString("HH:mm")
        }
    }

    /**
     * Same calculation with the minimum minutes; e.g. created 12:10 with 30 minutes gives "12:40".
     */
    private fun IMyOrder.getMinDeliveryTime(): String {
        val delayMillis = this.deliveryData
            ?.minDeliveryTimeMin
            ?.let { delay ->
                TimeUnit.MINUTES.toMillis(delay.toLong())
            }

        return if (createdAt == null || delayMillis == null) {
            ""
        } else {
            val deliveryTime = DateTime(createdAt!!.millis + delayMillis)
            deliveryTime.toString("HH:mm")
        }
    }

    /**
     * One-shot load on open: the status analytics event and the state update happen only when the
     * Optional holds an order, and an empty result changes nothing.
     */
    private fun getSelectedOrder() {
        getSelectedOrderUseCase
            .invoke()
            .applySingleSchedulers()
            .doOnSuccess { option ->
                option.ifPresent { order ->
                    analytics.track(OrderStatusEvent(OrderStatusMapper.map(order.orderStatus)))
                }
            }
            .subscribe { orderOption ->
                updateOrderInfo(orderOption)
            }
            .connect()
    }


    private fun handleConnectionError(error: Throwable) {
        // Only the fallback branch clears the route and resets courier data; after a host or
        // no-data error the last known courier position stays in state.
        when (error) {
            is UnknownHostException -> {
                showErrorNoInternetExecutor.execute()
            }

            is NoDataConnectionException -> {
                showErrorNoDataConnectionExecutor.execute()
            }

            else -> {
                showErrorConnectionExecutor.execute()

                eventHub.accept(value = ClearRouteEvent)
                eventHub.accept(value = CourierErrorStateEvent)

                changeState { state ->
                    state.copy(
                        courierCoordinates = Coordinates(),
                        otherOrders = emptyList()
                    )
                }
            }
        }
    }

    private fun handleCourierLocation(courierLocation: CourierLocation) {
        // Checks the main order position against the restaurant. If it is too far, the position is
        // replaced by default `Coordinates()` and the route is cleared. `otherOrders` is stored in
        // both cases.
        val mainOrderCoordinates = if (courierLocation.mainOrder.isCourierFarAway()) {
            showNoCourierInfoMessage()
            logCourierError(errorType = CourierErrorType.WRONG_GEO)
            eventHub.accept(value = ClearRouteEvent)

            Coordinates()
        } else {
            courierLocation.mainOrder
        }
        changeState { state ->
            state.copy(
                courierCoordinates = mainOrderCoordinates,
                otherOrders = courierLocation.otherOrders
            )
        }

        showRouteWithCourierExecutor.execute()
    }

    private fun Coordinates.isCourierFarAway(): Boolean {
        // `Geo.distance` measures in meters between the restaurant coordinates in state and this
        // point, so the result depends on `setRestaurantCoordinates` having been called first.
        val distance = Geo.distance(GeoPointMapper.map(state.restaurantCoordinates), GeoPointMapper.map(this))
        return distance >= MIN_DISTANCE_TO_SHOW_COURIER_METERS
    }

    /**
     * True when creation time plus the maximum minutes is already past; e.g. created 12:00 with 45
     * minutes, checked at 12:50, gives true. It is computed only when order info updates, not as
     * time passes.
     */
    private fun IMyOrder.isLate(): Boolean {
        val delayMillis = deliveryData
            ?.maxDeliveryTimeMin
            ?.let { delay ->
                TimeUnit.MINUTES.toMillis(delay.toLong())
            }

        return if (createdAt == null || delayMillis == null) {
            false
        } else {
            val deliveryTime = DateTime(createdAt!!.millis + delayMillis)
            deliveryTime.isBeforeNow
        }
    }

    private fun logCourierError(errorType: CourierErrorType) {
        analytics.track(CourierErrorEvent(errorType = errorType))
    }

    private fun observeOrderStatus() {
        // Every time when getting new status we update selected order info
        // and check whether the courier has to be observed
        observeOrderStatusUseCase.invoke()
            .concatMap {
                // `concatMap` handles one status at a time, so order fetches apply to state in the
                // same order as the statuses arrived.
                getSelectedOrderUseCase
                    .invoke()
                    .toObservable()
                    .applyObservableSchedulers()
                    .doOnNext { orderOption ->
                        updateOrderInfo(orderOption)
                    }
            }
            .applyObservableSchedulers()
            .subscribe {
                // If courier is active, then observe its location.
                if (state.stage.isCourierActive()) {
                    // Safe to call on every active status because `observerCourier` returns early
                    // while a subscription exists.
                    observerCourier()
                }

                // If order finished, then stop observing the courier.
                if (state.stage.isOrderFinished()) {
                    disposeObserveCourier()
                }
            }
            .connect()
    }

    /**
     * The interval is read once per start. Each success schedules the next request after that many
     * seconds. Each failure is first passed to `handleConnectionError` and then retried after the
     * same delay, so every failed attempt shows its error again.
     */
    private fun observerCourier() {
        // Already we have subscription to courier locations
        if (connectionDisposable.size() > 0) {
            return
        }

        getRequestIntervalCourierUseCase
            .invoke()
            .toFlowable()
            .flatMap { checkIntervalSeconds ->
                getCourierLocationUseCase
                    .invoke(orderId = state.orderId, courierToken = state.courierToken)
                    .applyRequestDefaults()
                    .applySingleSchedulers()
                    .doOnError { error -> handleConnectionError(error) }
                    .repeatWhen { it.delay(checkIntervalSeconds.toLong(), TimeUnit.SECONDS) }
                    .retryWhen { it.delay(checkIntervalSeconds.toLong(), TimeUnit.SECONDS) }
            }.subscribe { data ->
                handleCourierLocation(courierLocation = data)
            }.also {
                // Registering here makes the size check above see the running poll and lets
                // `disposeObserveCourier` stop it.
                connectionDisposable.add(it)
            }
    }


    /**
     * Used only for `UnknownHostException`; unlike the other errors it logs no analytics event.
     */
    private fun showInternetErrorAlert() {
        eventHub.accept(
            value = ShowMessageEvent(
                message = Message(
                    messageText = resourceManager.getString(R.string.dialog_message_internet)
                )
            )
        )
    }

    /**
     * Shared by the error paths and the wrong-geo case in `handleCourierLocation`.
     */
    private fun showNoCourierInfoMessage() {
        eventHub.accept(value = ShowMessageEvent(
            Message(
                messageText = resourceManager.getString(R.string.dialog_courier_info_message)
            )
        ))
    }

    /**
     * The stage comes from the order status, and both the polling decision in `observeOrderStatus`
     * and the executors read it from state after this copy.
     */
    private fun updateOrderInfo(orderOptional: Optional<IMyOrder>) {
        orderOptional.ifPresent { order ->
            changeState { state ->
                state.copy(
                    orderId = order.id,
                    createdAt = order.createdAt,
                    isLate = order.isLate(),
                    maxDeliveryTime = order.getMaxDeliveryTime(),
                    minDeliveryTime = order.getMinDeliveryTime(),
                    deliveryCoordinates = order.getDeliveryCoordinates(),
                    stage = order.orderStatus.stageOf(),
                    courierToken = order.courierToken
                )
            }

            // Finished orders start no polling, so the once-only executor is spent here; for an
            // active courier it is left for the first location update, which has the courier.
            if (state.stage.isOrderFinished()) {
                showRouteWithCourierExecutor.execute()
            }
        }
    }

    /**
     * `hide()` exposes the relay only as an Observable. `PublishRelay` does not replay, so events
     * emitted while nothing is subscribed are lost.
     */
    fun observeEvents(): Observable<CourierEvent> {
        return eventHub.hide()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Runs on every resume, not only the first one, so returning to the screen sends the route
        // event again.
        showRouteExecutor.execute()
    }

    /**
     * The courier distance check uses these coordinates; locations handled before this call are
     * measured from the previous value in state.
     */
    fun setRestaurantCoordinates(coordinates: Coordinates) {
        changeState { state ->
            state.copy(
                restaurantCoordinates = coordinates
            )
        }
    }
}
