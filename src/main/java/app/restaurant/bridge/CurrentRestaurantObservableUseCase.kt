package app.restaurant.bridge

import app.repository.CurrentRestaurantRepository
import app.restaurant.usecase.ObserveCurrentRestaurantUseCase

/**
 * Exposes the repository's current-restaurant observable unchanged as
 * ObserveCurrentRestaurantUseCase.
 */
class CurrentRestaurantObservableUseCase(
    private val currentRestaurantRepository: CurrentRestaurantRepository
) : ObserveCurrentRestaurantUseCase {
    override fun invoke() = currentRestaurantRepository.getCurrentRestaurantObservable()
}
