/*
 * Answers the location check from two sources: the permission use case, and the location
 * interactor's enabled state, which is read only when the permission use case returns false.
 */
package app.bridge

import usecase.LocationPermissionCheck
import permission.HasLocationPermissionUseCase
import repository.LocationInteractor

class LocationPermissionAdapter(private val locationInteractor: LocationInteractor,
                                private val hasLocationPermissionUseCase: HasLocationPermissionUseCase) : LocationPermissionCheck {

    override operator fun invoke(): Boolean = when {
        hasLocationPermissionUseCase() -> false
        else -> locationInteractor.isLocationEnabled()
    }
}
