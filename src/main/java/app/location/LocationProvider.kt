/*
 * Exposes device location as RxJava streams of coordinates, service status and settings-resolution
 * events, built on the Google Play services fused location client. restart checks the location
 * permission, sets up one shared LocationRequest in high-accuracy or low-power mode and asks the
 * settings client to check device settings. On success it reads the last known location and
 * registers this object as the callback for periodic updates; on a resolvable failure it may
 * publish a resolution event. A PROVIDERS_CHANGED receiver calls restart again, and
 * stopLocationUpdates removes both that receiver and the update callback. serviceState,
 * serviceActive and the pause flags are shared between these asynchronous callbacks and the public
 * methods.
 */
package app.location

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.location.permission.AppPermission
import app.permission.PermissionGrantChecker

import ru.welnonix.common.error.exception.GeolocationDetectionException
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.ui.permission.PermissionManager
import ru.welnonix.domain.model.address.Coordinates

/**
 * Extends LocationCallback itself, so this same instance is passed to requestLocationUpdates and
 * removeLocationUpdates.
 */
class LocationProvider(mContext: Context, permissionManager: PermissionManager) : LocationCallback(),
    LocationProcessing {

    private val context: Context = mContext
    private val permissionManager: PermissionManager = permissionManager

    /**
     * Replays the most recent published coordinates to each new subscriber.
     */
    private val locationSubject: BehaviorSubject<Coordinates> = BehaviorSubject.create()
    private val statusSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Resolution events are not replayed, so only subscribers present when a settings check fails
     * receive them.
     */
    private val resolutionSubject = PublishSubject.create<LocationProcessing.ResolutionStatus>()
    private lateinit var locationClient: FusedLocationProviderClient
    private var serviceActive: Boolean = false
    /**
     * Pause flags are set per accuracy mode by setHighAccuracyPaused and read by the settings
     * failure listener to decide whether to offer a resolution.
     */
    private var pausedHighAccuracy: Boolean = false
    private var pausedLowPower: Boolean = false
    /**
     * Only ever OR-ed to true in restart, so once high accuracy is asked for, provider changes and
     * restartWithCurrentMode keep restarting in high-accuracy mode.
     */
    private var highAccuracyRequested: Boolean = false

    private var lastCoordinates: Coordinates = LocationProcessing.DEFAULT_COORDINATES
    private var locationRequest: LocationRequest? = null

    /**
     * When non-null, its result replaces every location from the client, and a null result counts
     * as no fix.
     */
    private var locationOverride: (() -> Location?)? = null
    /**
     * Lets updateCoordinates publish the first fix regardless of distance from
     * DEFAULT_COORDINATES.
     */
    private var awaitingFirstFix: Boolean = true

    private var serviceState: LocationProcessing.LocationServiceState = LocationProcessing.LocationServiceState.WAIT

    /**
     * Provider changes restart with the sticky accuracy mode rather than the mode of the last
     * call.
     */
    private val providerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.matches("android.location.PROVIDERS_CHANGED".toRegex())) {
                Logger.d("Location provider status changed")
                restart(highAccuracyRequested)
            }
        }
    }

    /**
     * Guards against double registration in restart and against unregistering twice in
     * stopLocationUpdates.
     */
    private var receiverRegistered: Boolean = false

    init {
        statusSubject.onNext(false)

        // Registering at construction means provider changes can trigger restart even before any
        // explicit restart call.
        ContextCompat.registerReceiver(
            mContext,
            providerReceiver,
            IntentFilter("android.location.PROVIDERS_CHANGED"),
            ContextCompat.RECEIVER_EXPORTED
        )
        receiverRegistered = true
    }

    fun getLocationOverride(): (() -> Location?)? {
        return locationOverride
    }

    override fun getLastCoordinates(): Coordinates {
        return lastCoordinates
    }

    /**
     * One-shot read that runs on each subscription with its own client; it does not touch
     * lastCoordinates, the subjects or serviceState.
     */
    override fun requestLocation(): Single<Coordinates> {
        return Single.create { emitter ->
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener { location ->
                    emitLocationCoordinates(emitter, location)
                }
                .addOnFailureListener { exception ->
                    emitter.onError(exception)
                }
        }
    }

    /**
     * A null last location, or an override returning null, ends the Single with
     * GeolocationDetectionException.
     */
    private fun emitLocationCoordinates(emitter: SingleEmitter<Coordinates>, location: Location?) {
        var loc: Location? = location

        if (getLocationOverride() != null) {
            loc = getLocationOverride()!!()
        }

        val coordinates = loc?.let { Coordinates(it.latitude, it.longitude) }

        if (coordinates != null) {
            emitter.onSuccess(coordinates)
        } else {
            emitter.onError(GeolocationDetectionException())
        }
    }

    /**
     * After stopLocationUpdates the receiver is registered again here. The settings check is
     * asynchronous, so serviceState is WAIT until its listeners run. Example: restart(true) then
     * restart(false) leaves the request in low power, but highAccuracyRequested stays true.
     */
    override fun restart(isHighAccuracy: Boolean) {
        Logger.d("Attempt (re)start service with isHighAccuracy=$isHighAccuracy")
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(
                context,
                providerReceiver,
                IntentFilter("android.location.PROVIDERS_CHANGED"),
                ContextCompat.RECEIVER_EXPORTED
            )
            receiverRegistered = true
        }

        // Without permission no request is made and any existing update registration is left as it
        // is.
        if (PermissionGrantChecker.isGranted(permissionManager.check(AppPermission.LOCATION))) {
            this.serviceState = LocationProcessing.LocationServiceState.WAIT
            configureRequest(isHighAccuracy)
            checkLocationSettings2()
            highAccuracyRequested = highAccuracyRequested || isHighAccuracy
        } else {
            this.serviceState = LocationProcessing.LocationServiceState.NO_PERMISSION
        }
    }

    override fun getServiceState(): LocationProcessing.LocationServiceState = serviceState

    override fun getResolutionEvents(): PublishSubject<LocationProcessing.ResolutionStatus> = resolutionSubject

    /**
     * Example: after the first fix is published, a fix 50 away is dropped and lastCoordinates
     * stays; a later fix 120 from that published point is published. Distance is measured from the
     * last published point, not the last received one.
     */
    private fun updateCoordinates(coordinates: Coordinates) {
        // Only publish the first fix or a move of at least 100 units from the last one
        if (awaitingFirstFix || GeoUtils.distanceBetween(lastCoordinates, coordinates) >= 100.0f) {
            awaitingFirstFix = false
            lastCoordinates = coordinates
            locationSubject.onNext(lastCoordinates)
        }
    }

    /**
     * statusSubject emits only on a down-to-up transition, so repeated fixes do not re-emit true.
     */
    private fun markServiceUp() {
        if (!serviceActive) {
            serviceActive = true
            statusSubject.onNext(true)
        }
        Logger.d("setLocationServiceStatusUp")
    }

    private fun markServiceDown() {
        // When the service was active, serviceState is reset to WAIT, so callers that report
        // NO_PERMISSION set it after this call.
        if (serviceActive) {
            serviceActive = false
            statusSubject.onNext(false)
            serviceState = LocationProcessing.LocationServiceState.WAIT
        }
        Logger.d("setLocationServiceStatusDown")
    }

    /**
     * Applies to whichever mode the current request has; before the first restart locationRequest
     * is null and the call has no effect.
     */
    override fun setHighAccuracyPaused(p: Boolean) {
        locationRequest?.let {
            if (it.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                pausedHighAccuracy = p
            } else {
                pausedLowPower = p
            }
        }
    }

    override fun getStatus(): Observable<Boolean> = statusSubject

    override fun stopLocationUpdates() {
        // The provider receiver is removed too, so a provider change does not restart a stopped
        // service. locationClient is set only by startLocationUpdates, so stopping before a start
        // is a no-op.
        if (receiverRegistered) {
            context.unregisterReceiver(providerReceiver)
            receiverRegistered = false
        }
        if (::locationClient.isInitialized) {
            locationClient.removeLocationUpdates(this)
        }
    }

    /**
     * Restarts in low-power mode, but only after a fix has arrived and the service has not since
     * been marked down.
     */
    override fun restartIfActive() {
        if (serviceActive) {
            restart(false)
        }
    }

    override fun getLocations(): Observable<Coordinates> = locationSubject

    override fun restartWithCurrentMode() {
        restart(highAccuracyRequested)
    }

    /**
     * Only the last usable location in the batch is kept. If none is usable, the service is marked
     * down and reported as NO_PERMISSION.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        var coordinates: Coordinates? = null
        for (location in locationResult.locations) {
            var loc: Location? = location
            if (getLocationOverride() != null) {
                loc = getLocationOverride()!!()
            }
            if (loc != null) {
                coordinates = Coordinates(loc.latitude, loc.longitude)
            }
        }

        if (coordinates != null) {
            Logger.d("onLocationResult response: $coordinates")
            updateCoordinates(coordinates)
            markServiceUp()
        } else {
            markServiceDown()
            serviceState = LocationProcessing.LocationServiceState.NO_PERMISSION
        }
    }

    /**
     * Called only from the settings-check success listener. The last-known read gives an early
     * fix; a null result there is ignored and does not mark the service down.
     */
    private fun startLocationUpdates() {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        try {
            Logger.d("Try to activate location service")
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                var loc: Location? = location
                if (getLocationOverride() != null) {
                    loc = getLocationOverride()!!()
                }
                if (loc != null) {
                    val coordinates = Coordinates(loc.latitude, loc.longitude)
                    updateCoordinates(coordinates)
                    Logger.d("getLastLocation response: $coordinates")
                    markServiceUp()
                }
            }

            Logger.d("Try to register update listener")
            locationRequest?.let {
                fusedLocationProviderClient.requestLocationUpdates(it, this, null)
            }
        } catch (ex: SecurityException) {
            markServiceDown()
            serviceState = LocationProcessing.LocationServiceState.NO_PERMISSION
            Logger.e("Service activation failed: ", ex)
        }
        // Assigned even after a SecurityException, so stopLocationUpdates can still call
        // removeLocationUpdates.
        locationClient = fusedLocationProviderClient
    }

    /**
     * The same request object is created once and changed in place, so later restarts overwrite
     * priority and interval: 15 seconds for high accuracy, 5 minutes for low power.
     */
    private fun configureRequest(isHighAccuracy: Boolean) {
        if (locationRequest == null) {
            locationRequest = LocationRequest.create()
        }

        Logger.d("Create Location settings")

        locationRequest!!.setPriority(if (isHighAccuracy) LocationRequest.PRIORITY_HIGH_ACCURACY else LocationRequest.PRIORITY_LOW_POWER)
        locationRequest!!.setInterval(if (isHighAccuracy) HIGH_ACCURACY_INTERVAL_MS else LOW_POWER_INTERVAL_MS)
    }

    private fun checkLocationSettings2() {
        if (locationRequest != null) {
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
            builder.setAlwaysShow(true)
            val client = LocationServices.getSettingsClient(context)
            val task = client.checkLocationSettings(builder.build())

            task.addOnSuccessListener { response ->
                startLocationUpdates()
            }

            // Failures that are not resolvable are only logged and serviceState stays WAIT.
            task.addOnFailureListener { exception ->
                Logger.d("LocationSettingsRequest failed")
                if (exception is ResolvableApiException) {
                    // Offer a resolution only while prompts for the current accuracy mode are not paused
                    if (!pausedHighAccuracy && locationRequest!!.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ||
                        !pausedLowPower && locationRequest!!.priority == LocationRequest.PRIORITY_LOW_POWER) {
                        resolutionSubject.onNext(ResolutionAction(exception))
                    }
                    // A resolvable failure marks the service down even when the resolution prompt
                    // is suppressed.
                    markServiceDown()
                    serviceState = LocationProcessing.LocationServiceState.NO_PERMISSION
                }
            }
        }
    }

    /**
     * Created only with a ResolvableApiException, so the cast in startResolution holds. Nothing
     * here reads the activity result; updates start only after a later restart.
     */
    private class ResolutionAction(private val exception: Exception) : LocationProcessing.ResolutionStatus {
        override fun startResolution(activity: Activity, requestCode: Int) {
            (exception as ResolvableApiException).startResolutionForResult(activity, requestCode)
        }
    }

    /**
     * Update intervals applied by configureRequest to the high-accuracy and low-power modes.
     */
    companion object {
        private val HIGH_ACCURACY_INTERVAL_MS: Long = TimeUnit.SECONDS.toMillis(15)
        private val LOW_POWER_INTERVAL_MS: Long = TimeUnit.MINUTES.toMillis(5)
    }
}
