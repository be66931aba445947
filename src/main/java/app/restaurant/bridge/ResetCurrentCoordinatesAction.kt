/*
 * Sets the stored current coordinates to LocationProcessing.DEFAULT_COORDINATES inside
 * Completable.fromAction. Nothing changes until the Completable is subscribed, and each
 * subscription repeats the write.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import app.location.LocationProcessing
import restaurant.ResetCurrentCoordinatesUseCase
import io.reactivex.Completable

class ResetCurrentCoordinatesAction(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : ResetCurrentCoordinatesUseCase {

    override operator fun invoke(): Completable = Completable.fromAction {
        currentRestaurantRepository.setCurrentCoordinates(LocationProcessing.DEFAULT_COORDINATES)
    }
}
