/*
 * Wraps switching location tracking on or off in a Completable. True restarts updates in the
 * current mode, and false stops them; nothing runs until a subscription.
 */
package app.location.permission2

import app.location.LocationProcessing
import app.location.usecase.SetLocationServicePowerModeUseCase
import io.reactivex.Completable

class LocationTrackingSetter(
    private val locationProcessing: LocationProcessing
) : SetLocationServicePowerModeUseCase {

    override fun setLocationTracking(enabled: Boolean): Completable = Completable.fromAction {
        if (enabled) {
            locationProcessing.restartWithCurrentMode()
        } else {
            locationProcessing.stopLocationUpdates()
        }
    }
}
