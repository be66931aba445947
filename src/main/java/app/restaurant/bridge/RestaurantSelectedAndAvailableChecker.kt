/*
 * Treats a restaurant as ready only when it is both selected and available. The && short-circuits,
 * so availability is not checked when nothing is selected.
 */
package app.restaurant.bridge

import restaurant.IsRestaurantAvailableUseCase
import app.restaurant.usecase.IsRestaurantReadyUseCase
import restaurant.IsRestaurantSelectedUseCase

class RestaurantSelectedAndAvailableChecker(
    private val isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
    private val isRestaurantAvailableUseCase: IsRestaurantAvailableUseCase
) : IsRestaurantReadyUseCase {

    override operator fun invoke(): Boolean =
        isRestaurantSelectedUseCase() && isRestaurantAvailableUseCase()
}
