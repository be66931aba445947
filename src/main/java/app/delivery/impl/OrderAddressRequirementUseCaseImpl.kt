/*
 * Decides whether the order's place is set for a given order type.
 */
package app.delivery.impl

import app.rx.IsDeliveryAddressSelectedUseCase
import ordertype.OrderAddressRequirementUseCase
import restaurant.IsRestaurantSelectedUseCase

/**
 * Wraps one use case for the delivery address and one for the restaurant.
 */
class OrderAddressRequirementUseCaseImpl(
    private val isDeliveryAddressSelectedUseCase: IsDeliveryAddressSelectedUseCase,
    private val isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
) : OrderAddressRequirementUseCase {
    /**
     * isDelivery true checks for a chosen delivery address; false checks for a chosen restaurant.
     */
    override fun isFilled(isDelivery: Boolean): Boolean =
        if (isDelivery) isDeliveryAddressSelectedUseCase() else isRestaurantSelectedUseCase()
}
