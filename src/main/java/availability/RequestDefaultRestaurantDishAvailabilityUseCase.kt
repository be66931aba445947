package availability

import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IDishAvailability

/**
 * Loads the dish availability of the default menu and stores it.
 */
interface RequestDefaultRestaurantDishAvailabilityUseCase {
    fun fetchDefaultAvailability(forceRefresh: Boolean): Single<IDishAvailability>
}
