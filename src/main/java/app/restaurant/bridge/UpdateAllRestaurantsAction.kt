package app.restaurant.bridge

import app.common.RestaurantRepository
import app.restaurant.usecase.UpdateAllRestaurantsUseCase
import io.reactivex.Single

class UpdateAllRestaurantsAction(
    private val restaurantRepository: RestaurantRepository
) : UpdateAllRestaurantsUseCase {

    /**
     * The result type is erased; the repository defines what the Single emits.
     */
    override operator fun invoke(): Single<*> = restaurantRepository.updateAllRestaurants()
}
