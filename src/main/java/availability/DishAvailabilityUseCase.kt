package availability

import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IDishAvailability

/**
 * Loads the dish availability for the current order type and place.
 */
interface DishAvailabilityUseCase {
    operator fun invoke(): Single<IDishAvailability>
}
