/*
 * Looks up a restaurant for the given coordinates by delegating to the restaurant repository. The
 * return type comes from that repository method unchanged.
 */
package app.restaurant.bridge

import repository.RestaurantRepository
import restaurant.RestaurantByCoordinatesUseCase
import io.reactivex.Observable
import ru.welnonix.domain.model.address.Coordinates

class RestaurantByCoordinatesProvider(
    private val restaurantRepository: RestaurantRepository
) : RestaurantByCoordinatesUseCase {

    override fun findByCoordinates(coordinates: Coordinates) =
        restaurantRepository.getRestaurantByCoordinates(coordinates)
}
