/*
 * Records the previous restaurant through the repository's update. A null restaurant is accepted
 * and passed through as is, and the repository's Completable is returned unchanged.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.UpdatePreviousRestaurantUseCase
import io.reactivex.Completable
import ru.welnonix.model.api.api_interface.IRestaurant

class UpdatePreviousRestaurantAction(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : UpdatePreviousRestaurantUseCase {

    override fun update(restaurant: IRestaurant?): Completable = currentRestaurantRepository.updatePreviousRestaurant(restaurant)
}
