package restaurant

import ru.welnonix.domain.model.delivery.DeliveryRestaurantData

/**
 * The restaurant that delivers to the chosen address, with its delivery terms.
 */
interface GetDeliveryRestaurantDataUseCase {
    operator fun invoke(): DeliveryRestaurantData
}
