package app.location

import android.app.Activity
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.welnonix.domain.model.address.Coordinates

/**
 * The device location service: the last known and the updated coordinates, the state of the
 * service, and the requests to turn location on that a screen must show to the user.
 */
interface LocationProcessing {

    enum class LocationServiceState {
        NO_PERMISSION,
        WAIT,
        READY
    }

    /**
     * A request to change the device location settings; the screen starts it and gets the answer
     * in onActivityResult with [requestCode].
     */
    interface ResolutionStatus {
        fun startResolution(activity: Activity, requestCode: Int)
    }

    fun getLastCoordinates(): Coordinates

    /** The current location, read once. */
    fun requestLocation(): Single<Coordinates>

    /** (Re)starts updates in high accuracy or low power mode. */
    fun restart(isHighAccuracy: Boolean)

    fun getServiceState(): LocationServiceState

    fun getResolutionEvents(): PublishSubject<ResolutionStatus>

    fun setHighAccuracyPaused(p: Boolean)

    /** Emits whether the location service is up. */
    fun getStatus(): Observable<Boolean>

    fun stopLocationUpdates()

    fun restartIfActive()

    fun getLocations(): Observable<Coordinates>

    /** The same stream as [getLocations]. */
    fun observeCoordinates(): Observable<Coordinates> = getLocations()

    fun restartWithCurrentMode()

    companion object {
        /** Coordinates used while no location is known. */
        @JvmField
        val DEFAULT_COORDINATES = Coordinates()

        @JvmField
        val DEFAULT_LOCATION = LatLng(0.0, 0.0)
    }
}
