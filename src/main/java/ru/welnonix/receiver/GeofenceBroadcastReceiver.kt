/*
 * Receives geofence broadcasts and, when the device enters or dwells in a geofence whose request
 * id is an order id, asks the server to start cooking that order if it is still deferred. Control
 * runs from onReceive through doEnterAction or doDwellAction into onArrive. onArrive decrypts the
 * stored user token, fetches the user's orders and calls sendPaidOrderToKitchen. On success it
 * starts a short coordinate-reporting loop and removes geofences registered with the PendingIntent
 * that generateIntent builds for that order id. The isReceivedActionInProgress flag blocks
 * overlapping arrivals until the chain succeeds or fails.
 */
package ru.welnonix.receiver

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import ru.welnonix.App
import ru.welnonix.data.repository.repository_impl.PrefsRepositoryImpl
import ru.welnonix.model.api.api_impl.JsonTrackCoordinatesByOrder
import ru.welnonix.model.api.api_impl.MyOrder
import ru.welnonix.model.api.api_impl.MyOrders
import ru.welnonix.model.api.api_impl.api_network.NetworkClientImpl
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IMyOrders
import ru.welnonix.model.api.api_interface.INetworkClient
import ru.welnonix.model.api.api_interface.OrderStatusType
import ru.welnonix.util.DistanceUtils
import ru.welnonix.util.Logger2
import ru.welnonix.data.EncryptManager as RxSecureStorage
import javax.inject.Named

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    /**
     * Created lazily in onArrive from the injected client, so it stays null until the first
     * arrival is handled.
     */
    var network: INetworkClient? = null

    @Inject
    @field:Named("legacy")
    lateinit var okHttpClient: OkHttpClient

    /**
     * Reset in both the success and error callbacks of onArrive, so a finished or failed request
     * lets the next arrival through.
     */
    var isReceivedActionInProgress = false

    init {
        // Injecting in the initializer makes okHttpClient available before onReceive can build the
        // network client.
        App.getAppComponent().inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action

        if (action == ACTION_GEOFENCE_EVENT) {
            // fromIntent returns null for intents without geofencing data, and such intents are
            // ignored.
            val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return

            if (geofencingEvent.hasError()) {
                return
            }

            // Get the transition type.
            val geofenceTransition = geofencingEvent.geofenceTransition

            val triggeringGeofences = geofencingEvent.triggeringGeofences

            // Only the first triggering geofence is handled, so any other geofences in the same
            // event are ignored.
            if (triggeringGeofences == null || triggeringGeofences.isEmpty()) return

            when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                    doEnterAction(context, triggeringGeofences.first())
                }
                // Dwell is treated exactly like enter, and exit does nothing.
                Geofence.GEOFENCE_TRANSITION_DWELL -> doDwellAction(context, triggeringGeofences.first())
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                }
            }
        }

    }

    private fun doDwellAction(context: Context, extras: Geofence) {
        // The request id must be a decimal number, because toLong throws NumberFormatException
        // otherwise.
        val id = extras.requestId
        onArrive(context, id.toLong())
    }

    private fun doEnterAction(context: Context, extras: Geofence) {
        val id = extras.requestId
        onArrive(context, id.toLong())
    }

    @SuppressLint("CheckResult")
    fun onArrive(context: Context, orderId: Long?) {

       // Ids of 0 or below are skipped. For example, a geofence with request id "0" never triggers
       // a request.
       if ( orderId != null && orderId > 0 && !isReceivedActionInProgress) {

            if (network == null) {
                network = NetworkClientImpl(okHttpClient)
            }

            isReceivedActionInProgress = true

            getUserKey(context, PrefsRepositoryImpl(context).userToken)
                .flatMap {
                    // Only the orders returned by this single request are searched. If the target
                    // order is not among them, sendPaidOrderToKitchen fails.
                    network!!.api.getOrders(it, 1, 10)
                }
                .map {
                    MyOrders(it.response)
                }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    sendPaidOrderToKitchen(context, it, orderId)
                }
                .subscribe({
                    // Uses the id from the cook response, not the geofence id.
                    startInRegionLocationTracking(context, it.id)

                    isReceivedActionInProgress = false

                    // Removal happens only on success, so after an error the geofence stays
                    // registered and a later enter or dwell retries.
                    removeGeofence(context, orderId)
                }, {
                    isReceivedActionInProgress = false

                    Logger2.e(it)
                })

        }
    }

    private fun sendPaidOrderToKitchen(context: Context, orders: IMyOrders, orderId: Long?): Single<IMyOrder> {
        for (order in orders.myOrders) {
            // A match also needs DEFERRED status. An order in any other status falls through to
            // the error below.
            if (orderId != null && orderId == order.id && order.orderStatus == OrderStatusType.DEFERRED) {
                return getUserKey(context, PrefsRepositoryImpl(context).userToken)
                    .flatMap {
                        // firstOrError turns the cook call into a Single, which fails if the
                        // stream ends without emitting.
                        network!!.api.cookOrder(it, order.id).firstOrError()
                    }
                    .map {
                        MyOrder(it.response)
                    }
            }
        }
        return Single.error(RuntimeException("Order $orderId already sent."))
    }

    /**
     * A null or empty token gives an empty key without decrypting, and a null decryption result is
     * also mapped to an empty string.
     */
    private fun getUserKey(context: Context, value: String?): Single<String> =
        if (!value.isNullOrEmpty()) RxSecureStorage(context, "token").decryptString(value).map { it.orEmpty() } else Single.just(value.orEmpty())

    @SuppressLint("CheckResult")
    private fun startInRegionLocationTracking(context: Context, id: Long) {
        // Ticks arrive at 30, 60, 90, 120 and 150 seconds, so at most five sends happen. A tick
        // while location is disabled is dropped, not retried.
        Observable.interval(30, TimeUnit.SECONDS, Schedulers.io())
            .take(5)
            .filter {
                DistanceUtils.isLocationEnabled(context)
            }
            .concatMap {
                // concatMap keeps location reads and sends strictly sequential.
                prepareCoordinatesInfo(context).toObservable()
            }
            .concatMap {
                sendCoordinates(it, id)
            }
            .subscribe({

            }, {
                it.printStackTrace()
            })

    }

    private fun prepareCoordinatesInfo(context: Context): Single<CoordinatesInfoModel> {
        val prefs = PrefsRepositoryImpl(context)
        val key = prefs.userToken

        // If no last location exists, firstOrError fails and the whole tracking loop stops in its
        // error callback.
        return getUserKey(context, key)
            .zipWith(getLastKnownLocation(LocationServices.getFusedLocationProviderClient(context)).firstOrError(),
                BiFunction { k, pos -> CoordinatesInfoModel(pos, k) })
    }

    data class CoordinatesInfoModel(
        val position: LatLng,
        val key: String
    )

    /**
     * onErrorReturn turns a failed send into an empty response, so one failure does not end the
     * remaining ticks.
     */
    private fun sendCoordinates(info: CoordinatesInfoModel, id: Long): Observable<ApiResponse<Void>>? =
        network?.api?.sendOnParkingCoordinates(info.key,
            JsonTrackCoordinatesByOrder(info.position.longitude, info.position.latitude,
                id))?.onErrorReturn { ApiResponse<Void>() }?.toObservable()


    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(fclient: FusedLocationProviderClient): Observable<LatLng> {
        return Observable.create { e ->
            fclient.lastLocation.addOnSuccessListener { location ->
                val position = DistanceUtils.toLatLng(location)
                // A location that cannot be converted completes the stream with no value.
                if (position != null) e.onNext(position)
                e.onComplete()
            }.addOnFailureListener { error -> e.onError(error) }
        }
    }

    private fun removeGeofence(context: Context, orderId: Long) {
        // Removal is skipped while location is disabled, which leaves the geofence in place.
        if (DistanceUtils.isLocationEnabled(context)) {
            LocationServices.getGeofencingClient(context).removeGeofences(generateIntent(context, orderId.toInt()))
                .addOnSuccessListener { }
        }
    }

    companion object {
        const val ACTION_GEOFENCE_EVENT = "ru.welnonix.receiver.GeofenceBroadcastReceiver.ACTION_GEOFENCE_EVENT"

        @JvmStatic
        fun generateIntent(context: Context, requestCode: Int): PendingIntent {
            val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
            intent.action = ACTION_GEOFENCE_EVENT
            // The order id serves as the request code, so each order gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT reuses an existing one for the same code and refreshes its
            // extras.
            return PendingIntent.getBroadcast(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
