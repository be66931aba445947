/*
 * Reports whether the current restaurant accepts the current order type. It reads both values
 * synchronously and passes them to the take-out availability use case.
 */
package app.restaurant.bridge

import ordertype.GetCurrentOrderTypeUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.IsRestaurantAvailableUseCase
import restaurant.IsTakeOutOrderAvailableUseCase

class RestaurantAvailabilityChecker(
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val isTakeOutOrderAvailableUseCase: IsTakeOutOrderAvailableUseCase
) : IsRestaurantAvailableUseCase {

    /**
     * The restaurant is read before the order type, and the answer is recomputed on every call
     * because nothing is cached.
     */
    override operator fun invoke(): Boolean {
        val restaurant = getCurrentRestaurantUseCase()
        val orderType = getCurrentOrderTypeUseCase()
        return isTakeOutOrderAvailableUseCase.isTakeOutAvailable(restaurant, orderType)
    }
}
