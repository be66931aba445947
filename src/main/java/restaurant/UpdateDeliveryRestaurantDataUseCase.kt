package restaurant

import io.reactivex.Completable
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData

/**
 * Stores the restaurant that delivers to the selected address.
 */
interface UpdateDeliveryRestaurantDataUseCase {
    fun update(restaurantData: DeliveryRestaurantData): Completable
}
