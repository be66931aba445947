/*
 * Fetches the default restaurant's dish availability straight from the repository, passing
 * forceRefresh through unchanged; the shown callers pass true and false.
 */
package app.availability

import repository.DishAvailabilityRepository2
import availability.RequestDefaultRestaurantDishAvailabilityUseCase
import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IDishAvailability

class RemoteDefaultDishAvailability(
    private val dishAvailabilityRepository: DishAvailabilityRepository2
) : RequestDefaultRestaurantDishAvailabilityUseCase {
    override fun fetchDefaultAvailability(forceRefresh: Boolean): Single<IDishAvailability> {
        return dishAvailabilityRepository.getRemoteDefaultAvailability(forceRefresh)
    }
}
