/*
 * Tells whether the current order has its place set: a delivery address for delivery, or a
 * restaurant otherwise.
 */
package app.delivery.impl

import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsRestaurantOrAddressSelectedUseCase
import ordertype.OrderAddressRequirementUseCase

/**
 * Combines the order-type check with the address requirement check.
 */
class DeliveryOrderAddressUseCaseImpl(
    private val isOrderAddressFilledUseCase: OrderAddressRequirementUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
) : IsRestaurantOrAddressSelectedUseCase {

    /**
     * The current type decides which of the two checks isFilled runs.
     */
    override fun invoke(): Boolean = isOrderAddressFilledUseCase.isFilled(isDeliveryOrderTypeSelectedUseCase())
}
