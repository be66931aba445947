/*
 * Gives callers the repository's observable for restaurant distance updates through the use case.
 * The stream type is inferred from the repository method and left unchanged here.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.ObserveRestaurantsDistanceUpdatedUseCase
import io.reactivex.Observable

class RestaurantsDistanceUpdatedStreamProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : ObserveRestaurantsDistanceUpdatedUseCase {

    override operator fun invoke() = currentRestaurantRepository.getRestaurantsDistanceUpdatedObservable()
}
