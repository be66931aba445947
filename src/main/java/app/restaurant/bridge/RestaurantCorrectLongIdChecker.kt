package app.restaurant.bridge

import app.restaurant.usecase.HasRestaurantCorrectLongIdUseCase
import ru.welnonix.domain.model.restaurants.IRestaurant

class RestaurantCorrectLongIdChecker : HasRestaurantCorrectLongIdUseCase {

    /**
     * The rule for a correct id is defined by IRestaurant.hasCorrectLongId.
     */
    override fun check(restaurant: IRestaurant): Boolean = restaurant.hasCorrectLongId()
}
