/*
 * Saves new delivery restaurant data through the current-restaurant repository. It returns the
 * repository's Completable unchanged, so scheduling, timing and error handling all come from that
 * repository.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.UpdateDeliveryRestaurantDataUseCase
import io.reactivex.Completable
import ru.welnonix.domain.model.delivery.DeliveryRestaurantData

class UpdateDeliveryRestaurantDataAction(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : UpdateDeliveryRestaurantDataUseCase {

    override fun update(restaurantData: DeliveryRestaurantData): Completable =
        currentRestaurantRepository.updateDeliveryRestaurantData(restaurantData)
}
