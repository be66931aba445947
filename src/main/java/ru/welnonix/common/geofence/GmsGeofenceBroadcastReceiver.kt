/*
 * Turns geofence broadcasts into order location tracking, where each geofence's request id is an
 * order id. onReceive passes the first triggering geofence of an enter or dwell event to
 * startOrderGeofence. That method looks the order up in the first page of orders, and if it is
 * deferred, requests its tracking. It then schedules up to five location sends and removes the
 * geofence. The requestInFlight flag is shared across these steps, so only one lookup runs at a
 * time. createPendingIntent gives each geofence an intent keyed by its order id, and
 * removeGeofence rebuilds the same intent to remove it.
 */
package ru.welnonix.common.geofence

import android.content.BroadcastReceiver
import app.permission.PermissionGrantChecker
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.common.location.toCoordinates
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.location.permission.AppPermission
import app.geofence.InjectingBroadcastReceiver
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.data.network.source.OrdersSource
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.IMyOrders
import ru.welnonix.domain.model.order.JsonTrackCoordinatesByOrder
import ru.welnonix.model.api.api_interface.OrderStatusType
import schedulers.SchedulerProvider

@AndroidEntryPoint(BroadcastReceiver::class)
class GmsGeofenceBroadcastReceiver : Hilt_GmsGeofenceBroadcastReceiver() {

    /**
     * Emits one coordinate and completes. It completes without a value when no location is
     * known, and errors when the location lookup fails.
     */
    private fun lastLocationObservable(fclient: FusedLocationProviderClient): Observable<Coordinates> =
        Observable.create { e: ObservableEmitter<Coordinates> ->
            fclient.lastLocation.addOnSuccessListener { location: Location? ->
                val coordinates = location?.toCoordinates()
                // A null location emits nothing, so the firstOrError in authTokenWithLocation
                // turns this case into a NoSuchElementException.
                if (coordinates != null) e.onNext(coordinates)
                e.onComplete()
            }.addOnFailureListener { error -> e.onError(error) }
        }

    /**
     * Single.just reads the token when this method is called, not when the Single is subscribed.
     */
    private fun authTokenSingle(): Single<String> = Single.just(authSessionInteractor.token)

    /**
     * zipWith waits for both the token and the first location, then pairs them; if either one
     * fails, the combined Single fails.
     */
    private fun authTokenWithLocation(context: Context): Single<CoordinatesInfo> {
        val authTokenSingle = authTokenSingle()
        val fclient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        val lastLocationObservable = lastLocationObservable(fclient)
        val observableLocation = lastLocationObservable.firstOrError()
        return authTokenSingle.zipWith(observableLocation, { key, position -> CoordinatesInfo(position, key) })
    }

    /**
     * Set before the order lookup starts and cleared on success or error. While it is true,
     * further triggers are ignored.
     */
    private var requestInFlight = false

    @Inject lateinit var authSessionInteractor: AuthSessionInteractor
    @Inject lateinit var ordersRemoteDataSource: OrdersSource
    @Inject lateinit var permissionManager: PermissionManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Broadcasts with any other action are ignored.
        if (intent.action == ACTION_GEOFENCE_EVENT) {
            val geofencingEvent = GeofencingEvent.fromIntent(intent)
            // A null event also passes this check, but its triggering list is then null, so
            // nothing is handled.
            if (geofencingEvent == null || !geofencingEvent.hasError()) {
                val triggeringGeofences: List<Geofence>? = geofencingEvent?.triggeringGeofences
                if (!triggeringGeofences.isNullOrEmpty()) {
                    // Only the first triggering geofence is handled, and exit transitions are
                    // ignored.
                    when (geofencingEvent?.geofenceTransition) {
                        Geofence.GEOFENCE_TRANSITION_ENTER -> onGeofenceEnter(context, triggeringGeofences[0])
                        Geofence.GEOFENCE_TRANSITION_DWELL -> onGeofenceDwell(context, triggeringGeofences[0])
                    }
                }
            }
        }
    }

    private fun removeGeofence(context: Context, orderId: Long) {
        if (PermissionGrantChecker.isGranted(permissionManager.check(AppPermission.LOCATION))) {
            val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)
            // Removal matches the PendingIntent by its request code, so it must be built from the
            // same order id that was used when the geofence was added.
            geofencingClient.removeGeofences(createPendingIntent(context, orderId.toInt()))
        }
    }

    private fun onGeofenceEnter(context: Context, extras: Geofence) {
        // The request id must parse as a Long; otherwise toLong throws here.
        val orderId = extras.requestId.toLong()
        startOrderGeofence(context, orderId)
    }

    private fun onGeofenceDwell(context: Context, extras: Geofence) {
        val orderId = extras.requestId.toLong()
        startOrderGeofence(context, orderId)
    }

    fun startOrderGeofence(context: Context, orderId: Long?) {
        // Needs a positive order id and no lookup already in flight. Only the first page, holding
        // up to ten orders, is searched.
        if (orderId != null && orderId > 0 && !requestInFlight) {
            requestInFlight = true
            authTokenSingle()
                .flatMap { token ->
                    ordersRemoteDataSource.getOrdersPage(token, 1, 10)
                }
                .subscribeOn(SchedulerProvider.io())
                .flatMap { ordersPage ->
                    sendDeferredOrder(ordersPage, orderId)
                }
                .subscribe({ order ->
                    scheduleRetries(context, order.id)
                    // Cleared only after the retries are scheduled. The geofence is removed last,
                    // so later enter or dwell events for this order stop arriving.
                    requestInFlight = false
                    removeGeofence(context, orderId)
                }, { error ->
                    requestInFlight = false
                    // A failed lookup, including the "already sent" case, leaves the geofence
                    // registered, so a later transition can try again.
                    Logger.e(error)
                })
        }
    }

    private fun sendDeferredOrder(
        ordersPage: IMyOrders,
        orderId: Long?
    ): Single<IMyOrder> {
        val order = ordersPage.myOrders.find {
            // Matches only an order with this id whose status is still DEFERRED; any other status
            // produces the error below.
            orderId != null && it.id == orderId && it.orderStatus == OrderStatusType.DEFERRED
        }
        return if (order != null) {
            val tokenSingle = authTokenSingle()
            tokenSingle.flatMap {
                // Only the first tracking emission is used; an empty stream makes firstOrError
                // fail the chain.
                ordersRemoteDataSource.getOrderTracking(it, order.id).firstOrError()
            }
        } else {
            Single.error(IllegalStateException("Order $orderId already sent."))
        }
    }

    private fun sendCoordinates(orderInfo: CoordinatesInfo, orderId: Long): Completable {
        return ordersRemoteDataSource.trackOrder(
            orderInfo.getKey(),
            JsonTrackCoordinatesByOrder(
                orderInfo.getPosition().longitude,
                orderInfo.getPosition().latitude,
                orderId
            )
        ).ignoreElement().onErrorComplete()
    }

    private fun scheduleRetries(context: Context, orderId: Long) {
        // The ticks fire at 30, 60, 90, 120 and 150 seconds. A tick is skipped when location
        // permission is missing, so at most five sends are made.
        Observable.interval(30, TimeUnit.SECONDS, SchedulerProvider.io())
            .take(5)
            .filter {
                PermissionGrantChecker.isGranted(permissionManager.check(AppPermission.LOCATION))
            }
            .concatMap {
                // concatMap runs the location lookups one after another, in tick order.
                authTokenWithLocation(context).toObservable()
            }
            .concatMapCompletable {
                sendCoordinates(it, orderId)
            }
            .subscribe(
                { /*ignore*/ },
                { Logger.e(it) }
            )
    }

    /**
     * Pairs a position with the auth token so one value can flow from authTokenWithLocation into
     * sendCoordinates.
     */
    class CoordinatesInfo(
        private val position: Coordinates,
        private val key: String
    ) {

        fun getKey(): String {
            return key
        }

        fun getPosition(): Coordinates {
            return position
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CoordinatesInfo) return false

            if (position != other.position) return false
            if (key != other.key) return false

            return true
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            // Combines the hashes of both fields that equals compares, so equal instances get
            // equal hash codes.
            result = 31 * result + key.hashCode()
            return result
        }

        override fun toString(): String {
            return "CoordinatesInfoModel(position=$position, key=$key)"
        }
    }

    companion object {

        /**
         * The order id is the request code, which keeps one distinct PendingIntent per order.
         */
        fun createPendingIntent(context: Context, orderId: Int): PendingIntent {
            val intent = Intent(context, GmsGeofenceBroadcastReceiver::class.java)
            intent.action = ACTION_GEOFENCE_EVENT
            return PendingIntent.getBroadcast(
                context, orderId, intent,
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    // Android 12 and later need an explicit mutability flag, and mutable lets
                    // location services fill in the geofence event data.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                })
        }

        /**
         * The same action that onReceive checks, so only intents from createPendingIntent are
         * handled.
         */
        private const val ACTION_GEOFENCE_EVENT =
            "ru.welnonix.common.geofence.GmsGeofenceBroadcastReceiver.ACTION_GEOFENCE_EVENT"
    }

}
