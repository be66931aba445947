package restaurant

import io.reactivex.Completable
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Stores the restaurant chosen before the current one; null clears it.
 */
interface UpdatePreviousRestaurantUseCase {
    fun update(restaurant: IRestaurant?): Completable
}
