/*
 * Decides whether a restaurant is selected by reading the current restaurant and checking its id
 * with the correct-long-id use case. No state is kept between calls.
 */
package app.restaurant.bridge

import restaurant.GetCurrentRestaurantUseCase
import restaurant.HasRestaurantCorrectLongIdUseCase
import restaurant.IsRestaurantSelectedUseCase

class RestaurantSelectedChecker(
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val hasRestaurantCorrectLongIdUseCase: HasRestaurantCorrectLongIdUseCase
) : IsRestaurantSelectedUseCase {

    override operator fun invoke(): Boolean {
        val restaurant = getCurrentRestaurantUseCase()
        return hasRestaurantCorrectLongIdUseCase.check(restaurant)
    }
}
