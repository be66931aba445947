/*
 * Serves location data by wrapping a location-processing component, the fused location provider
 * from Google Play services, and stored preferences. From construction on, coordinates from the
 * processing component are relayed through a private subject that callers observe. The one-shot
 * last-known location comes from the fused provider instead. Starting the service depends on Play
 * services being available, and most other methods forward to the processing component or
 * preferences.
 */
package ru.welnonix.data.repository.repository_impl

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.Location
import androidx.annotation.RequiresPermission
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ru.welnonix.data.repository.repository_interface.ILocationProcessing
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.util.LocationUtil
import ru.welnonix.util.Logger2

class LocationInteractor(
    private val context: Context,
    private val locationProcessing: ILocationProcessing,
    private val prefsRepository: PrefsRepository) : LocationModel {
    /**
     * A hot subject with no replay, so subscribers to getLocationUpdates receive only coordinates
     * dispatched after they subscribe.
     */
    private val locationSubject: Subject<LatLng> = PublishSubject.create()

    init {
        Logger2.debug(LOG_TAG, " call constructor")
        // Subscribing in the constructor starts relaying at once, so every coordinate the
        // processing component emits afterwards reaches locationSubject through dispatchLocation.
        locationProcessing.currentCoordinatesObservable
            .subscribe { location: LatLng -> dispatchLocation(location) }
    }

    private fun isGooglePlayAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS, such as a missing or outdated Play services install,
        // counts as unavailable.
        return googleApiAvailability.isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
    }

    private fun dispatchLocation(location: LatLng) {
        Logger2.debug(LOG_TAG, "process new current location: $location")
        locationSubject.onNext(location)
    }

    /**
     * Callers must hold both the fine and the coarse location permission before calling this.
     */
    @RequiresPermission(allOf = [
        ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION])
    override fun getLastLocation(): Single<LatLng> {
        // Only a success listener is attached. The Single emits only when the lookup succeeds and
        // LocationUtil.toLatLng returns a non-null value for the possibly null Location.
        return Single.create { emitter: SingleEmitter<LatLng> ->
            val fusedLocationProviderClient = LocationServices
                .getFusedLocationProviderClient(context)
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener { location: Location? -> LocationUtil.toLatLng(location)?.let { lngLat -> emitter.onSuccess(lngLat) } }
        }
    }

    override fun getLocationUpdates(): Observable<LatLng> {
        // Returned with the Observable type, so callers cannot call onNext without a cast.
        return locationSubject
    }

    override fun isLocationOn(): Boolean {
        return LocationUtil.isLocationOn(context)
    }

    override fun canShowLocationRequest(): Boolean {
        return prefsRepository.canShowLocationRequest()
    }

    override fun stopLocationService() {
        locationProcessing.stopLocationService()
    }

    override fun getCurrentCoordinates(): LatLng {
        return locationProcessing.currentCoordinates
    }

    override fun getGpsControlObservable(): PublishSubject<ILocationProcessing.ResolutionCallback> {
        return locationProcessing.gpsControlObservable
    }

    override fun getLocationServiceStateObservable(): Observable<Boolean> {
        return locationProcessing.locationServiceStateObservable
    }

    override fun getServiceState(): ILocationProcessing.State {
        return locationProcessing.serviceState
    }

    override fun setUserRequestedAlready(userRequestedAlready: Boolean) {
        locationProcessing.setUserRequestedAlready(userRequestedAlready)
    }

    override fun startLocationService(isHighAccuracy: Boolean) {
        Logger2.debug(LOG_TAG, "Attempt (re)start service with isHighAccuracy=$isHighAccuracy")
        // When Play services is unavailable, the call does nothing, and only the debug log above
        // records the attempt.
        if (isGooglePlayAvailable()) {
            locationProcessing.startLocationService(isHighAccuracy)
        }
    }

    companion object {
        private const val LOG_TAG = "LocationInteractor"
    }
}
