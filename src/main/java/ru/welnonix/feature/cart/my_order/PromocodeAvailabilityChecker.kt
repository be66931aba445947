/*
 * Predicate that holds for a restaurant exactly when its canUsePromocode returns true.
 */
package ru.welnonix.feature.cart.my_order

import ru.welnonix.model.api.api_interface.IRestaurant

internal object PromocodeAvailabilityChecker : (IRestaurant) -> Boolean {
    override fun invoke(restaurant: IRestaurant) = restaurant.canUsePromocode()
}
