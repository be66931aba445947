package app.restaurant.bridge

import app.common.RestaurantRepository
import app.restaurant.usecase.GetRestaurantByIdUseCase
import io.reactivex.Single

class RestaurantByIdProvider(
    private val restaurantRepository: RestaurantRepository
) : GetRestaurantByIdUseCase {

    /**
     * The id is forwarded unchanged; the repository handles an unknown id.
     */
    override operator fun invoke(id: Long): Single<*> = restaurantRepository.getRestaurantById(id)
}
