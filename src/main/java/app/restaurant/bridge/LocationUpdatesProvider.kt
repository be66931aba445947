/*
 * Exposes the location interactor's coordinate stream as the use case for observing the current
 * user's coordinates.
 */
package app.restaurant.bridge

import repository.LocationInteractor
import restaurant.ObserveCurrentUserCoordinatesUseCase
import io.reactivex.Observable

class LocationUpdatesProvider(
    private val locationInteractor: LocationInteractor
) : ObserveCurrentUserCoordinatesUseCase {

    override operator fun invoke() = locationInteractor.observeCoordinates()
}
