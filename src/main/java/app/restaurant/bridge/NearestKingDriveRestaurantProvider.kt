/*
 * Forwards the nearest-restaurant request to the restaurant repository and returns its result
 * unchanged. The result type is inferred from that repository method.
 */
package app.restaurant.bridge

import repository.RestaurantRepository
import restaurant.GetNearestKingDriveRestaurantUseCase
import io.reactivex.Single

class NearestKingDriveRestaurantProvider(
    private val restaurantRepository: RestaurantRepository
) : GetNearestKingDriveRestaurantUseCase {

    override operator fun invoke() = restaurantRepository.getNearestKingDriveRestaurant()
}
