/*
 * Triggers an update of all restaurants through the restaurant repository and returns its Single
 * of UpdateResult unchanged.
 */
package app.restaurant.bridge

import repository.RestaurantRepository
import restaurant.UpdateAllRestaurantsUseCase
import io.reactivex.Single
import app.update.UpdateResult

class UpdateAllRestaurantsAction(
    private val restaurantRepository: RestaurantRepository
) : UpdateAllRestaurantsUseCase {

    override operator fun invoke(): Single<UpdateResult> = restaurantRepository.updateAllRestaurants()
}
