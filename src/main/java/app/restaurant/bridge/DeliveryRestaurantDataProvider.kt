/*
 * Returns the delivery restaurant data from the current-restaurant repository on each call.
 * Nothing is cached or transformed in this class.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.GetDeliveryRestaurantDataUseCase
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData

class DeliveryRestaurantDataProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : GetDeliveryRestaurantDataUseCase {

    override operator fun invoke(): DeliveryRestaurantData = currentRestaurantRepository.getDeliveryRestaurantData()
}
