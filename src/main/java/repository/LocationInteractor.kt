package repository

import app.location.LocationProcessing
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.welnonix.domain.model.address.Coordinates

/**
 * The device location as the app sees it: the coordinates, the state of the location service and
 * a small event bus for the screens that ask the user to turn location on.
 */
interface LocationInteractor {

    fun observeEvents(): Observable<Int>

    fun pushEvent(event: Int)

    /** Replays the latest coordinates; emits nothing before the first fix. */
    fun observeCoordinates(): Observable<Coordinates>

    fun pushHighAccuracy(isHighAccuracy: Boolean)

    fun isLocationEnabled(): Boolean

    fun getCoordinates(): Coordinates?

    fun getCoordinatesSingle(): Single<Coordinates>

    /** True only on the first call. */
    fun consumeFirstRun(): Boolean

    fun getStateSubject(): PublishSubject<*>

    /** (Re)starts the location service in high accuracy or low power mode. */
    fun startService(isHighAccuracy: Boolean)

    fun stopService()

    fun getStatus(): LocationProcessing.LocationServiceState?

    fun setHighAccuracy(isHighAccuracy: Boolean)

    fun observeState(): Observable<*>

    fun hasLocationPermission(): Boolean

    /** Emits whether the location service delivers fixes; replays the latest value. */
    fun observeLocationEnabled(): Observable<Boolean>

    /**
     * Starts the location updates in high accuracy mode; with [showDialog] the requests to turn
     * location on reach the screens again.
     */
    fun startLocationUpdates(showDialog: Boolean)

    fun stopLocationUpdates()

    /** The last known coordinates, the default ones while no fix has come. */
    fun getLastLocation(): Coordinates

    /** The requests to change the device location settings that a screen must show. */
    fun observeResolutionStatuses(): Observable<LocationProcessing.ResolutionStatus>

    /** While Google's dialog is on the screen, no further requests are sent. */
    fun setGoogleDialogActive(isActive: Boolean)

    /** A screen needs the location: the service is (re)started, or stopped when no longer needed. */
    fun setLocationRequired(isRequired: Boolean)

    /** The user's answer to the dialog that turns location on. */
    fun emitGpsDialogDecision(isEnabled: Boolean)

    /** The height of the panel that covers the bottom of the map screens. */
    fun setBottomPadding(padding: Int)

    /** Replays the latest bottom padding the map's logo must keep. */
    fun observeYandexLogoPadding(): Observable<Int>
}
