/*
 * Returns the id of the restaurant chosen for the selected order type, or null when that use case
 * returns no restaurant.
 */
package app.restaurant.bridge

import restaurant.GetRestaurantBySelectedOrderTypeUseCase
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase

class RestaurantIdProvider(
    private val getRestaurantBySelectedOrderTypeUseCase: GetRestaurantBySelectedOrderTypeUseCase
) : GetRestaurantIdBySelectedOrderTypeUseCase {

    override operator fun invoke(): Long? = getRestaurantBySelectedOrderTypeUseCase()?.id
}
