/*
 * Tracks the courier for the selected order on a map screen and keeps everything the screen needs
 * in one CourierMapState. Order data from the selected-order use case fills the state: ids, token,
 * delivery window, address coordinates and progress status. Each order-status emission re-reads
 * the order, then starts courier polling while the order is in progress and stops it once
 * finished. The polling chain lives in connectionDisposable, and its locations become courier
 * coordinates or error messages. Map commands (ShowRoute, ShowDeliveryAddress,
 * ClearCourierObjects) and messages go out through eventHub, with GuardedAction executors gating
 * the repeated ones.
 */
package ru.welnonix.feature.delivery.courier

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import restaurant.IsOrderDeliveryBtnEnabledUseCase
import app.order.status.OrderStatus
import app.order.status.isFinished
import app.order.status.isInProgress
import app.order.status.toProgressStatus
import courier.GetCourierLocationUseCase
import courier.GetRequestIntervalCourierUseCase
import app.resources.StringResources
import androidx.lifecycle.LifecycleOwner
import app.status.CourierErrorType
import app.status.OrderStatusMapper
import com.yandex.mapkit.geometry.Geo
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import java.net.UnknownHostException
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import events.EventsProvider
import app.events.EventHub
import eventhub.createSecondaryRelay
import org.joda.time.DateTime
import app.guard.GuardedAction
import ru.welnonix.R
import ru.welnonix.common.analytics.event.MapGeolocationErrorEvent
import ru.welnonix.common.analytics.event.MapScreenViewEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.ui.executor.OnceMatcher
import ru.welnonix.domain.error.NoDataForConnectionException
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.courier.CourierLocation
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.util.toPoint
import state.store.StateHub
import statehub.createStateHub
import app.analytics3.AnalyticsLogger
import order.GetSelectedOrderUseCase
import order.ObserveOrderStatusErrorUseCase
import order.ObserveOrderStatusUseCase
import rx.observeOnMain
import rx.subscribeOnIo

/**
 * Only observeEvents, onResume and setRestaurantCoordinates are called from outside; all loading
 * starts from the init block.
 */
@HiltViewModel
class CourierMapVm2 @Inject constructor(
    private val getSelectedOrderUseCase: GetSelectedOrderUseCase,
    private val observeOrderStatusUseCase: ObserveOrderStatusUseCase,
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger,
    private val getCourierLocationUseCase: GetCourierLocationUseCase,
    private val getRequestIntervalCourierUseCase: GetRequestIntervalCourierUseCase,
    private val observeOrderStatusErrorUseCase: ObserveOrderStatusErrorUseCase,
    private val errorHandler: ErrorHandler,
    private val isOrderDeliveryBtnEnabledUseCase: IsOrderDeliveryBtnEnabledUseCase
) : DisposingVm<CourierMapState>(), EventsProvider {

    private companion object {
        /**
         * Delay before onResume asks the map to show the route or address.
         */
        const val SHOW_ROUTE_DELAY_MILLIS = 100L
        /**
         * A courier at this distance or more from the delivery address is hidden: 7999 m keeps the
         * marker, 8000 m blanks it.
         */
        const val MIN_DISTANCE_TO_SHOW_COURIER_METERS = 8000
    }

    // region Primary data holders
    override val stateHub: StateHub<CourierMapState> = StateHub.createStateHub(CourierMapState())
    //endregion

    // region Secondary data holders
    private val eventHub: EventHub = EventHub.createSecondaryRelay()
    /**
     * Holds the single courier-polling subscription; observerCourier checks its size to avoid
     * starting a second chain.
     */
    private var connectionDisposable: CompositeDisposable = CompositeDisposable()
    private var courierErrorTimerDisposable: Disposable = Disposables.disposed()
    //endregion

    // region Executors
    private val showErrorNoInternetExecutor = GuardedAction {
        showInternetErrorAlert()
    }

    private val showErrorNoDataConnectionExecutor = GuardedAction {
        showNoCourierInfoMessage()
        logCourierError(CourierErrorType.REQUEST_ERROR)
    }

    private val showErrorConnectionExecutor = GuardedAction {
        showNoCourierInfoMessage()
        logCourierError(CourierErrorType.ANSWER_ERROR)
    }

    /**
     * Built with a OnceMatcher, unlike the other executors; it sends ShowRoute only while the
     * order is in progress, so a finished order reaching it sends nothing.
     */
    private val showRouteWithCourierExecutor = GuardedAction(OnceMatcher()) {
        if (state.orderStatus.isInProgress()) {
            eventHub.send(ShowRoute)
        }
    }

    /**
     * The 100 ms timer result is observed on the main thread before reading state, so the DONE
     * check sees the latest status set by updateOrderInfo.
     */
    private val showRouteExecutor = GuardedAction {
        connect(
            Completable.timer(SHOW_ROUTE_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .observeOnMain()
                .subscribe {
                    eventHub.send(
                        if (state.orderStatus == OrderStatus.DONE)
                            ShowDeliveryAddress
                        else
                            ShowRoute
                    )
                }
        )
    }
    //endregion
    init {
        // Passes the polling container to connect like every other subscription, so whatever
        // connect does with its disposables also covers polling added later.
        connect(connectionDisposable)

        getSelectedOrder()
        observeOrderStatus()
        observeOrderStatusError()
        getOrderDeliveryFeatureFlag()
    }

    // region Functions (helpers, other private handlers)
    private fun disposeObserveCourier() {
        // Called when the status becomes finished, ending any running location requests and their
        // repeat timers.
        connectionDisposable.dispose()
        courierErrorTimerDisposable.dispose()
    }

    /**
     * A missing address yields default Coordinates(), which is then the point isCourierFarAway
     * measures from.
     */
    private fun getDeliveryCoordinates(order: IMyOrder) =
        order.deliveryData?.userDeliveryAddress?.coords ?: Coordinates()

    /**
     * Adds the maximum delivery minutes to the creation time and formats it as a clock time, e.g.
     * created 12:00 with 45 minutes gives 2,700,000 ms added and "12:45"; if either value is
     * missing the result is an empty string.
     */
    private fun getMaxDeliveryTime(order: IMyOrder) =
        order.deliveryData?.maxDeliveryTimeMin
            ?.let { TimeUnit.MINUTES.toMillis(it.toLong()) }
            ?.let { order.createdAt?.millis?.plus(it) }
            ?.let { DateTime(it).toString("HH:mm") }
            .orEmpty()

    /**
     * Same calculation as getMaxDeliveryTime using the minimum minutes, e.g. 12:00 plus 30 gives
     * "12:30".
     */
    private fun getMinDeliveryTime(order: IMyOrder) =
        order.deliveryData?.minDeliveryTimeMin
            ?.let { TimeUnit.MINUTES.toMillis(it.toLong()) }
            ?.let { order.createdAt?.millis?.plus(it) }
            ?.let { DateTime(it).toString("HH:mm") }
            .orEmpty()

    /**
     * The flag is fetched on the IO scheduler and written to state on the main thread.
     */
    private fun getOrderDeliveryFeatureFlag() {
        connect(
            isOrderDeliveryBtnEnabledUseCase()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe {
                    changeState { _ -> copy(isOrderDeliveryFeatureEnabled = it) }
                }
        )
    }

    /**
     * The screen-view event is logged only when an order is present; an empty Optional still
     * reaches updateOrderInfo, which ignores it.
     */
    private fun getSelectedOrder() {
        connect(
            getSelectedOrderUseCase()
                .observeOnMain()
                .doOnSuccess {
                    it.ifPresent { order ->
                        analytics.logEvent(
                            MapScreenViewEvent(OrderStatusMapper.map(order.orderStatus))
                        )
                    }
                }
                .subscribe {
                    updateOrderInfo(it)
                }
        )
    }

    /**
     * Runs from doOnError inside the polling chain, already on the main thread, before the retry
     * delay starts.
     */
    private fun handleConnectionError(error: Throwable) =
        when (error) {
            is UnknownHostException -> {
                // A missing host is treated as no internet: only an alert is shown, and the
                // courier coordinates in state are left as they were.
                showErrorNoInternetExecutor.executeIfMatched()
            }
            is NoDataForConnectionException -> {
                showErrorNoDataConnectionExecutor.executeIfMatched()
            }
            else -> {
                // Any other error logs ANSWER_ERROR, switches the map back to the delivery address
                // and clears courier and other-order coordinates from state.
                showErrorConnectionExecutor.executeIfMatched()
                eventHub.send(ShowDeliveryAddress)
                eventHub.send(ClearCourierObjects)
                changeState {
                    copy(
                        courierCoords = Coordinates(),
                        otherAddressesCoords = emptyList()
                    )
                }
            }
        }

    private fun handleCourierLocation(courierLocation: CourierLocation) {
        // A courier far from the address is shown as default Coordinates(), with a message, a
        // WRONG_GEO log and a switch to the delivery address.
        val courierCoords = if (isCourierFarAway(courierLocation.mainOrder)) {
            showNoCourierInfoMessage()
            logCourierError(CourierErrorType.WRONG_GEO)
            eventHub.send(ShowDeliveryAddress)
            Coordinates()
        } else {
            courierLocation.mainOrder
        }

        // Other orders' coordinates are stored even when the main courier position is blanked.
        changeState {
            copy(
                courierCoords = courierCoords,
                otherAddressesCoords = courierLocation.otherOrders
            )
        }

        // Called after the state update so the executor's in-progress check reads the new state.
        showRouteWithCourierExecutor.executeIfMatched()
    }

    private fun isCourierFarAway(courierCoords: Coordinates): Boolean {
        // Geo.distance works on the two points in meters; the fraction is dropped by toInt before
        // comparing with the threshold.
        val distanceMeters =
            Geo.distance(
                state.deliveryAddressCoords.toPoint(),
                courierCoords.toPoint()
            ).toInt()
        return distanceMeters >= MIN_DISTANCE_TO_SHOW_COURIER_METERS
    }

    private fun logCourierError(errorType: CourierErrorType) {
        analytics.logEvent(MapGeolocationErrorEvent(errorType))
    }

    private fun observeOrderStatus() {
        connect(
            observeOrderStatusUseCase()
                .concatMap {
                    getSelectedOrderUseCase().toObservable()
                        .observeOnMain()
                        .doOnNext { updateOrderInfo(it) }
                }
                .observeOnMain()
                .subscribe {
                    // Both checks read the status just written by updateOrderInfo; an in-progress
                    // status may call this many times, and observerCourier ignores repeats.
                    if (state.orderStatus.isInProgress()) {
                        observerCourier()
                    }
                    if (state.orderStatus.isFinished()) {
                        disposeObserveCourier()
                    }
                }
        )
    }

    private fun observeOrderStatusError() {
        connect(
            observeOrderStatusErrorUseCase()
                .observeOnMain()
                .subscribe {
                    errorHandler.onError(it)
                }
        )
    }

    private fun observerCourier() {
        // A non-empty container means polling already runs, so repeated in-progress emissions add
        // no second chain.
        if (connectionDisposable.size() > 0) {
            return
        }

        // The interval comes from the use case once; with 30 seconds, each location is requested,
        // handled, then requested again 30 s after completion, and after an error it is retried 30
        // s later, so polling keeps going until disposed.
        connectionDisposable.add(
            getRequestIntervalCourierUseCase()
                .toFlowable()
                .flatMap { checkIntervalSeconds ->
                    getCourierLocationUseCase.getCourierLocation(state.orderId, state.token)
                        .subscribeOnIo()
                        .observeOnMain()
                        .doOnError { handleConnectionError(it) }
                        .repeatWhen { it.delay(checkIntervalSeconds.toLong(), TimeUnit.SECONDS) }
                        .retryWhen { it.delay(checkIntervalSeconds.toLong(), TimeUnit.SECONDS) }
                }
                .subscribe { courierLocation ->
                    handleCourierLocation(courierLocation)
                }
        )
    }
    //endregion

    // region Public Api for the screen
    override fun observeEvents() = eventHub.observe()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // super runs first, then the delayed route or address request is made on every resume that
        // the executor allows.
        showRouteExecutor.executeIfMatched()
    }

    fun setRestaurantCoordinates(coordinates: Coordinates) {
        // Only stored in state; no map event is sent here.
        changeState { copy(restaurantCoords = coordinates) }
    }
    //endregion

    // region Interface for interacting with other components (ui reducers, error handling functions and others)
    private fun showInternetErrorAlert() {
        // Sent as an event rather than kept in state, so the screen receives it once per send.
        eventHub.send(
            CourierMessageState.Info(
                Message(
                    text = resourceManager.getString(R.string.common_no_internet_title),
                    subtitle = resourceManager.getString(R.string.common_no_internet_description)
                )
            )
        )
    }

    /**
     * Shared by the far-courier check and two of the connection-error executors.
     */
    private fun showNoCourierInfoMessage() {
        eventHub.send(
            CourierMessageState.Info(
                Message(
                    text = resourceManager.getString(R.string.courier_map_no_information_about_courier)
                )
            )
        )
    }

    private fun updateOrderInfo(orderOptional: Optional<IMyOrder>) {
        // An empty Optional leaves the state unchanged; a missing late flag counts as not late.
        orderOptional.ifPresent { order ->
            changeState {
                copy(
                    orderId = order.id,
                    createdAt = order.createdAt,
                    isLate = order.deliveryData?.isLate ?: false,
                    maxDeliveryTime = getMaxDeliveryTime(order),
                    minDeliveryTime = getMinDeliveryTime(order),
                    deliveryAddressCoords = getDeliveryCoordinates(order),
                    orderStatus = order.orderStatus.toProgressStatus(),
                    cancelReasonMap = order.cancelReasonMap,
                    token = order.courierToken
                )
            }
            // Finished orders start no polling, so the executor is triggered here
            // instead of from a location update.
            if (state.orderStatus.isFinished()) {
                showRouteWithCourierExecutor.executeIfMatched()
            }
        }
    }
    //endregion
}
