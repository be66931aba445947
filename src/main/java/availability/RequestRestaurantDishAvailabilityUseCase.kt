package availability

import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IDishAvailability

/**
 * Loads the dish availability of the chosen restaurant and stores it.
 */
interface RequestRestaurantDishAvailabilityUseCase {
    operator fun invoke(): Single<IDishAvailability>
}
