/*
 * Adapts the current-restaurant repository to ObserveCurrentRestaurantUseCase; each invoke returns
 * the repository's getCurrentRestaurantObservable result unchanged.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository
import restaurant.ObserveCurrentRestaurantUseCase

class CurrentRestaurantObservableUseCase(
    private val currentRestaurantRepository: CurrentRestaurantRepository
) : ObserveCurrentRestaurantUseCase {
    override fun invoke() = currentRestaurantRepository.getCurrentRestaurantObservable()
}
