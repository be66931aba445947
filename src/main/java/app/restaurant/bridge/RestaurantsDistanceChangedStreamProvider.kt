/*
 * Exposes the repository's observable of restaurant distance changes through the use-case
 * interface. This class adds no mapping, filtering or scheduling.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.RestaurantsDistanceChangedUseCase
import io.reactivex.Observable

class RestaurantsDistanceChangedStreamProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : RestaurantsDistanceChangedUseCase {

    override operator fun invoke() = currentRestaurantRepository.getRestaurantsDistanceChangedObservable()
}
