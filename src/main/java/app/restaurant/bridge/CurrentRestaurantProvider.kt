package app.restaurant.bridge

import app.common.CurrentRestaurantRepository2
import app.restaurant.usecase.GetCurrentRestaurantUseCase
import ru.welnonix.domain.model.restaurants.IRestaurant

class CurrentRestaurantProvider(
    private val currentRestaurantRepository: CurrentRestaurantRepository2
) : GetCurrentRestaurantUseCase {

    /**
     * The return type is non-null; the repository's current restaurant is read synchronously on
     * each call.
     */
    override operator fun invoke(): IRestaurant = currentRestaurantRepository.currentRestaurant
}
