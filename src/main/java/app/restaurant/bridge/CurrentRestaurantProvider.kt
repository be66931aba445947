/*
 * Exposes the current restaurant through the use-case interface. It reads the restaurant from the
 * current-restaurant repository on every call and caches nothing here.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.model.api.api_interface.IRestaurant

class CurrentRestaurantProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : GetCurrentRestaurantUseCase {

    override operator fun invoke(): IRestaurant = currentRestaurantRepository.getCurrentRestaurant()
}
