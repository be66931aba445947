/*
 * Picks the coordinates used to refresh dish availability. It starts from the cart's current or
 * last coordinates unless they are default. Otherwise it tries the last known location, then a
 * fresh location fix if location is on and permitted. If none of these work, it returns the
 * default coordinates themselves.
 */
package app.availability

import app.interactor.CartAddressesInteractor
import repository.LocationInteractor
import availability.GetLocationForDishAvailabilityUpdateUseCase
import permission.HasLocationPermissionUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.address.Coordinates
import java.util.concurrent.TimeUnit

class DeliveryCoordinatesResolver(
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val locationInteractor: LocationInteractor,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase
) : GetLocationForDishAvailabilityUpdateUseCase {

    override operator fun invoke(): Single<Coordinates> {
        return deliveryAddressInteractor.getCurrentOrLastCoords()
            .flatMap { selectedCoordinates ->
                resolveCoordinates(selectedCoordinates)
            }
    }

    private fun resolveCoordinates(selectedCoordinates: Coordinates): Single<Coordinates> {
        // Only default coordinates trigger a fallback; any real selected coordinates are returned
        // unchanged.
        return if (selectedCoordinates.isDefault()) {
            val selectedRestaurantCoordinates = locationInteractor.getLastLocation()

            if (!selectedRestaurantCoordinates.isDefault()) {
                Single.just(selectedRestaurantCoordinates)
            } else if (locationInteractor.isLocationEnabled() && hasLocationPermissionUseCase()) {
                // A timeout after 15000 ms, or any error from the location stream, is replaced by
                // the original default coordinates, so this branch does not fail.
                Single.fromObservable(locationInteractor.observeCoordinates())
                    .timeout(UPDATE_LOCATION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .onErrorReturn { selectedCoordinates }
            } else {
                Single.just(selectedCoordinates)
            }
        } else {
            Single.just(selectedCoordinates)
        }
    }

    companion object {
        private const val UPDATE_LOCATION_TIMEOUT_MS = 15000L
    }

}
