/*
 * Handles geofence broadcasts. On an enter or dwell of the first triggering geofence, its request
 * id is read as an order id and the orders list is fetched; if that order is deferred, its full
 * record is loaded. Location is then sampled every 30 seconds, at most five times, and each sample
 * is sent as track coordinates for the order. The geofence is removed through a PendingIntent
 * whose request code is the order id, so registration must use that same code. The inProgress flag
 * drops events that arrive while a lookup is still running.
 */
package ru.welnonix.common.receiver

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.AndroidEntryPoint
import app.feature.interactor.AuthSessionInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import permission.PermissionType
import ru.welnonix.common.location.toCoordinates
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.common.ui.permission.isGranted
import ru.welnonix.data.network.source.OrdersRemoteDataSource
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.IMyOrders
import ru.welnonix.domain.model.order.JsonTrackCoordinatesByOrder
import ru.welnonix.model.api.api_interface.OrderStatusType

@AndroidEntryPoint(BaseBroadcastReceiver::class)
class GeofenceBroadcastReceiver : Hilt_GeofenceBroadcastReceiver() {

    @Inject
    lateinit var ordersRemoteDataSource: OrdersRemoteDataSource

    @Inject
    lateinit var authSessionInteractor: AuthSessionInteractor

    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * Set before the order lookup and cleared in both outcomes of its subscription; while set,
     * sendOrderOnEntry returns at once, so overlapping events are dropped, not queued.
     */
    var inProgress = false

    /**
     * Couples a location fix with the session token, which trackCoordinates sends it under as the
     * key.
     */
    data class CoordinatesInfoModel(val position: Coordinates, val key: String)

    companion object GeofenceIntents {

        /**
         * onReceive checks this action, so it handles only intents built by createPendingIntent.
         */
        private const val GEOFENCE_ACTION =
            "ru.welnonix.common.receiver.GeofenceBroadcastReceiver.ACTION_GEOFENCE_EVENT"

        /**
         * Generates a PendingIntent to use when creating or removing geofences that activates a
         * [GeofenceBroadcastReceiver].
         *
         * @return A PendingIntent that activates this BroadcastReceiver.
         */
        fun createPendingIntent(context: Context, requestCode: Int): PendingIntent {
            // Create an explicit Intent that causes [GeofenceBroadcastReceiver] to receive
            // the relevant broadcasts.
            val intent = Intent(context, GeofenceBroadcastReceiver::class.java).apply {
                action = GEOFENCE_ACTION
            }

            // From Android 12 a PendingIntent must declare mutability; it is mutable so location
            // services can attach the geofencing event. FLAG_UPDATE_CURRENT reuses the intent for
            // the same request code.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            return PendingIntent.getBroadcast(context, requestCode, intent, flags)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base injects the lateinit fields here, so this must run before they are used.
        super.onReceive(context, intent)
        if (intent.action != GEOFENCE_ACTION) return
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // A null event also passes this check and is stopped by the null test below.
        if (geofencingEvent?.hasError() == true) {
            return
        }
        val triggeringGeofences = geofencingEvent?.triggeringGeofences

        // Only the first triggering geofence is acted on; exit and other transitions match no
        // branch and do nothing.
        if (geofencingEvent != null && !triggeringGeofences.isNullOrEmpty()) {
            when (geofencingEvent.geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> onGeofenceEnter(
                    context,
                    triggeringGeofences[0],
                )
                Geofence.GEOFENCE_TRANSITION_DWELL -> onGeofenceDwell(
                    context,
                    triggeringGeofences[0],
                )
            }
        }
    }

    private fun onGeofenceDwell(context: Context, geofence: Geofence) {
        // The request id must be the order id as a decimal string, e.g. "42" gives 42; any other
        // id makes toLong throw.
        val orderId = geofence.requestId.toLong()
        sendOrderOnEntry(context, orderId)
    }

    private fun onGeofenceEnter(context: Context, geofence: Geofence) {
        val orderId = geofence.requestId.toLong()
        sendOrderOnEntry(context, orderId)
    }

    @SuppressLint("MissingPermission")
    private fun lastLocationObservable(fclient: FusedLocationProviderClient): Observable<Coordinates> {
        return Observable.create { emitter ->
            fclient.lastLocation.addOnSuccessListener { location ->
                val coordinates = location.toCoordinates()
                if (coordinates != null) emitter.onNext(coordinates)
                // Completes after at most one value; without one, firstOrError fails.
                emitter.onComplete()
            }.addOnFailureListener { error -> emitter.onError(error) }
        }
    }

    fun sendOrderOnEntry(context: Context, orderId: Long?) {
        // Null, zero and negative ids are ignored.
        if (orderId == null || orderId <= 0) {
            return
        }
        if (inProgress) {
            return
        }
        inProgress = true
        // Only orders returned by getOrders(token, 1, 10) are searched. subscribeOn moves the
        // whole chain, callbacks included, onto the io scheduler.
        currentToken().flatMap { token ->
            ordersRemoteDataSource.getOrders(token, 1, 10)
        }.subscribeOn(Schedulers.io()).flatMap { orders ->
            findDeferredOrder(orders, orderId)
        }.subscribe({ order ->
            startPolling(context, order.id.toLong())
            // Polling and removal happen only after a deferred order was found; on error the
            // geofence stays, so a later event can retry.
            inProgress = false
            removeGeofence(context, orderId)
        }, {
            inProgress = false
            Logger.e(it)
        })
    }

    /**
     * The token is read when this is called, not when the Single is subscribed.
     */
    private fun currentToken() = Single.just(authSessionInteractor.getToken())

    /**
     * An order counts only if its id matches and its status is DEFERRED; its full record is then
     * fetched, and the first emission is taken.
     */
    private fun findDeferredOrder(orders: IMyOrders, orderId: Long?): Single<IMyOrder> {
        orders.myOrders.forEach { order ->
            if ((orderId != null) && (order.id == orderId) && (order.orderStatus == OrderStatusType.DEFERRED)) {
                return currentToken().flatMap { token ->
                    ordersRemoteDataSource.getOrder(token, order.id).firstOrError()
                }
            }
        }
        // Reached when no listed order matches or it is no longer DEFERRED.
        return Single.error(IllegalStateException("Order $orderId already sent."))
    }

    private fun removeGeofence(context: Context, orderId: Long) {
        // Without location permission, the geofence is silently left registered.
        val status = permissionManager.check(PermissionType.LOCATION)
        if (status.isGranted()) {
            LocationServices.getGeofencingClient(context).removeGeofences(
                GeofenceBroadcastReceiver.createPendingIntent(context, orderId.toInt())
            )
        }
    }

    private fun startPolling(context: Context, orderId: Long) {
        // Ticks at 30, 60, 90, 120 and 150 seconds; a tick without permission is skipped, not
        // retried.
        Observable.interval(30, TimeUnit.SECONDS, Schedulers.io())
            .take(5)
            .filter {
                permissionManager.check(PermissionType.LOCATION).isGranted()
            }
            .concatMap {
                val fclient = LocationServices.getFusedLocationProviderClient(context)
                // If no last location is available, firstOrError fails, and that error ends all
                // remaining polling; the subscriber only logs it.
                currentToken().zipWith(lastLocationObservable(fclient).firstOrError(),
                    CoordinatesInfoFactory
                ).toObservable()
            }
            .concatMapCompletable { info ->
                trackCoordinates(info, orderId)
            }
            .subscribe({}, { Logger.e(it) })
    }

    private fun trackCoordinates(
        info: CoordinatesInfoModel,
        orderId: Long
    ): Completable {
        // ignoreElement drops the response, and onErrorComplete swallows send failures, so one
        // failed upload does not stop later samples.
        return ordersRemoteDataSource.sendTrackCoordinates(
            info.key,
            JsonTrackCoordinatesByOrder(
                info.position.longitude,
                info.position.latitude,
                orderId
            )
        )
            .ignoreElement()
            .onErrorComplete()
    }

}
