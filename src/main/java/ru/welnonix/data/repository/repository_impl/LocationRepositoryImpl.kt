/*
 * Exposes device location to the rest of the app by delegating to LocationProcessing and
 * re-broadcasting its output through Rx subjects. From construction onward, coordinates emitted by
 * LocationProcessing are copied into a BehaviorSubject, so late subscribers still receive the
 * latest fix. An integer event bus and a bottom padding value live in their own subjects and are
 * independent of location. Start, stop and accuracy changes are forwarded to LocationProcessing,
 * and the GPS dialog methods set the paused state of high-accuracy requests before any restart.
 */
package ru.welnonix.data.repository.repository_impl

import android.content.Context
import app.gms.MobileServicesType
import app.location.GeoUtils
import app.location.LocationProcessing
import usecase.GetPreferredPlatformServicesUseCase
import permission.HasLocationPermissionUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.address.Coordinates
import repository.LocationInteractor

class LocationRepositoryImpl(
    private val context: Context,
    private val locationProcessing: LocationProcessing,
    private val userPrefs: UserSettingsInteractor,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
) : LocationInteractor {

    /**
     * Replays the most recent coordinates to each new subscriber; it is fed only by
     * emitCoordinates through the init subscription.
     */
    private val coordinatesSubject = BehaviorSubject.create<Coordinates>()
    private val highAccuracySubject = PublishSubject.create<Boolean>()

    // bus
    private val eventSubject = PublishSubject.create<Int>()
    /**
     * hide() hands out a plain Observable, so callers can listen but must emit through pushEvent.
     */
    private val events: Observable<Int> = eventSubject.hide()
    override fun observeEvents(): Observable<Int> = events

    override fun pushEvent(event: Int) {
        eventSubject.onNext(event)
    }

    // get location
    override fun observeCoordinates(): Observable<Coordinates> = coordinatesSubject

    override fun pushHighAccuracy(isHighAccuracy: Boolean) {
        highAccuracySubject.onNext(isHighAccuracy)
    }

    override fun isLocationEnabled(): Boolean = GeoUtils.isLocationOn(context)

    override fun getCoordinates(): Coordinates? = locationProcessing.getLastCoordinates()

    override fun getCoordinatesSingle(): Single<Coordinates> =
        locationProcessing.requestLocation()

    /**
     * Per-instance flag: the first consumeFirstRun call returns true and every later call returns
     * false.
     */
    private var firstRun = true
    override fun consumeFirstRun(): Boolean {
        // also returns the old value before the flag is cleared.
        return firstRun.also {
            firstRun = false
        }
    }

    /**
     * Property initializers above this block run first, so coordinatesSubject already exists when
     * LocationProcessing emits; declaring it below this block would leave it null for an early
     * emission.
     */
    init {
        locationProcessing
            .observeCoordinates()
            .subscribe(::emitCoordinates)
    }

    override fun getStateSubject(): PublishSubject<*> = locationProcessing.getResolutionEvents()

    override fun startService(isHighAccuracy: Boolean) {
        Logger.d("Attempt (re)start service with isHighAccuracy=$isHighAccuracy")
        // When the preferred services are UNKNOWN, nothing is restarted and only the log line is
        // written; setHighAccuracy does not make this check.
        if (getPreferredPlatformServicesUseCase.invoke() != MobileServicesType.UNKNOWN)
            locationProcessing.restart(isHighAccuracy)
    }

    override fun stopService() {
        locationProcessing.stopLocationUpdates()
    }

    override fun getStatus(): LocationProcessing.LocationServiceState? {
        return locationProcessing.getServiceState()
    }

    override fun setHighAccuracy(isHighAccuracy: Boolean) {
        locationProcessing.restart(isHighAccuracy)
    }

    override fun observeState(): Observable<*> = locationProcessing.getStatus()

    override fun hasLocationPermission(): Boolean {
        return hasLocationPermissionUseCase.invoke()
    }

    private fun emitCoordinates(latLng: Coordinates) = coordinatesSubject.onNext(latLng)

    /**
     * The bottom padding starts at zero, so the map screens get a value as soon as they subscribe.
     */
    private val bottomPaddingSubject = BehaviorSubject.createDefault(0)

    override fun observeLocationEnabled(): Observable<Boolean> = locationProcessing.getStatus()

    override fun startLocationUpdates(showDialog: Boolean) {
        // With showDialog true, any pause on high-accuracy requests is cleared before the
        // high-accuracy start; with false, an existing pause stays in place.
        if (showDialog) {
            locationProcessing.setHighAccuracyPaused(false)
        }
        startService(isHighAccuracy = true)
    }

    override fun stopLocationUpdates() {
        stopService()
    }

    override fun getLastLocation(): Coordinates = locationProcessing.getLastCoordinates()

    override fun observeResolutionStatuses(): Observable<LocationProcessing.ResolutionStatus> =
        locationProcessing.getResolutionEvents()

    override fun setGoogleDialogActive(isActive: Boolean) {
        // While the dialog is active, high-accuracy requests are paused; clearing it lifts the
        // pause but does not restart anything.
        locationProcessing.setHighAccuracyPaused(isActive)
    }

    /**
     * true starts in high-accuracy mode and is therefore subject to the same platform-services
     * check as startService; false stops updates.
     */
    override fun setLocationRequired(isRequired: Boolean) {
        if (isRequired) {
            startService(isHighAccuracy = true)
        } else {
            stopService()
        }
    }

    /**
     * A refusal pauses the requests of the current mode, so the dialog is not shown again at once;
     * an agreement restarts the service, which now finds location on.
     */
    override fun emitGpsDialogDecision(isEnabled: Boolean) {
        locationProcessing.setHighAccuracyPaused(!isEnabled)
        if (isEnabled) {
            locationProcessing.restartWithCurrentMode()
        }
    }

    override fun setBottomPadding(padding: Int) {
        // Each value replaces the previous one for both current and future subscribers of
        // observeYandexLogoPadding.
        bottomPaddingSubject.onNext(padding)
    }

    override fun observeYandexLogoPadding(): Observable<Int> = bottomPaddingSubject
}
