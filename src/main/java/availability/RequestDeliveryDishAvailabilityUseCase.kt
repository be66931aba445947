package availability

import io.reactivex.Single
import ru.welnonix.domain.model.delivery.IDeliveryDishAvailability

/**
 * Loads the dish availability for delivery to the current place and stores it.
 */
interface RequestDeliveryDishAvailabilityUseCase {
    operator fun invoke(): Single<IDeliveryDishAvailability>
}
