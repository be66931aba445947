/*
 * Checks a restaurant by calling its own hasCorrectLongId method; this class holds no state.
 */
package app.restaurant.bridge

import restaurant.HasRestaurantCorrectLongIdUseCase
import ru.welnonix.model.api.api_interface.IRestaurant

class RestaurantCorrectLongIdChecker : HasRestaurantCorrectLongIdUseCase {

    override fun check(restaurant: IRestaurant): Boolean = restaurant.hasCorrectLongId()
}
