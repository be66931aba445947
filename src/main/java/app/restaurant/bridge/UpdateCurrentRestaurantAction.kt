/*
 * Stores the given restaurant as current by delegating to the repository's update. It returns that
 * Completable unchanged, so scheduling and errors come from the repository.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.UpdateCurrentRestaurantUseCase
import io.reactivex.Completable
import ru.welnonix.model.api.api_interface.IRestaurant

class UpdateCurrentRestaurantAction(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : UpdateCurrentRestaurantUseCase {

    override fun update(restaurant: IRestaurant): Completable = currentRestaurantRepository.updateCurrentRestaurant(restaurant)
}
