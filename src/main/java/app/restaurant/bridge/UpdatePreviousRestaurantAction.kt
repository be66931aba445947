package app.restaurant.bridge

import app.common.CurrentRestaurantRepository2
import app.restaurant.usecase.UpdatePreviousRestaurantUseCase
import io.reactivex.Completable
import ru.welnonix.model.api.api_interface.IRestaurant

class UpdatePreviousRestaurantAction(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : UpdatePreviousRestaurantUseCase {

    /**
     * Null is allowed here and passed on; the repository decides what a null previous restaurant
     * means.
     */
    override fun update(restaurant: IRestaurant?): Completable = currentRestaurantRepository.updatePreviousRestaurant(restaurant)
}
