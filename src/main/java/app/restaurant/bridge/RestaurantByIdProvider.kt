/*
 * Fetches a restaurant by its numeric id from the restaurant repository, passing the id through
 * and returning the repository's result.
 */
package app.restaurant.bridge

import repository.RestaurantRepository
import restaurant.GetRestaurantByIdUseCase
import io.reactivex.Single

class RestaurantByIdProvider(
    private val restaurantRepository: RestaurantRepository
) : GetRestaurantByIdUseCase {

    override operator fun invoke(id: Long) = restaurantRepository.getRestaurantById(id)
}
