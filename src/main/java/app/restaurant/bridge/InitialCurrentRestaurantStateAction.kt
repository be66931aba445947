/*
 * Delegates creation of the initial current-restaurant state to the repository. It returns that
 * Completable unchanged, so scheduling and error handling belong to the repository.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.InitialCurrentRestaurantStateUseCase
import io.reactivex.Completable

class InitialCurrentRestaurantStateAction(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : InitialCurrentRestaurantStateUseCase {

    override operator fun invoke(): Completable = currentRestaurantRepository.createInitialCurrentRestaurantState()
}
