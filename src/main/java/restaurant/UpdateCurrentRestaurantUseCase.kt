package restaurant

import io.reactivex.Completable
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Makes the given restaurant the one the user orders from.
 */
interface UpdateCurrentRestaurantUseCase {

    fun update(restaurant: IRestaurant): Completable

    operator fun invoke(restaurant: IRestaurant): Completable = update(restaurant)
}
