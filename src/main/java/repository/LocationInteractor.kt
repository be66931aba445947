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
}
