/*
 * Wraps the repository's previous-restaurant read in Single.fromCallable. The read is deferred
 * until subscription and repeats for each subscriber, and the value is an Optional that callers
 * must unwrap.
 */
package app.restaurant.bridge

import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import restaurant.GetPreviousRestaurantUseCase
import io.reactivex.Single
import ru.welnonix.model.api.api_interface.IRestaurant
import java.util.Optional

class PreviousRestaurantProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : GetPreviousRestaurantUseCase {

    override operator fun invoke(): Single<Optional<IRestaurant>> = Single.fromCallable {
        currentRestaurantRepository.getPreviousRestaurant()
    }
}
