/*
 * Exposes the repository's stream of whether Syrovel is active for the current restaurant, under
 * the SyrovelActiveUseCase alias.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.SpasiboActiveUseCase as SyrovelActiveUseCase
import io.reactivex.Observable

class SyrovelActiveStreamProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : SyrovelActiveUseCase {

    override operator fun invoke() = currentRestaurantRepository.observeSyrovelActiveForCurrentRestaurant()
}
