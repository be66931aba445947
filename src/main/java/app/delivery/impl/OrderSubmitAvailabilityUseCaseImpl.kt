/*
 * Decides whether an order can be submitted at the current place. For delivery, the address must
 * be chosen and available. For take-out, the current restaurant must have a valid id and must
 * allow take-out for the current order type.
 */
package app.delivery.impl

import app.rx.BooleanProviderC as IsDeliveryAddressSelectedAndAvailableUseCase
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ordertype.IsRestaurantOrAddressSelectedAndAvailableUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.HasRestaurantCorrectLongIdUseCase
import restaurant.IsTakeOutOrderAvailableUseCase

/**
 * Each check comes from an injected use case, and this class only combines them.
 */
class OrderSubmitAvailabilityUseCaseImpl(
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val hasRestaurantCorrectLongIdUseCase: HasRestaurantCorrectLongIdUseCase,
    private val isTakeOutOrderAvailableUseCase: IsTakeOutOrderAvailableUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val isDeliveryAddressSelectedAndAvailableUseCase: IsDeliveryAddressSelectedAndAvailableUseCase,
) : IsRestaurantOrAddressSelectedAndAvailableUseCase {

    /**
     * For take-out, a restaurant without a valid id counts as not chosen.
     */
    override fun invoke(): Boolean =
        if (isDeliveryOrderTypeSelectedUseCase()) {
            // The delivery branch does not look at the restaurant at all.
            isDeliveryAddressSelectedAndAvailableUseCase.invoke()
        } else {
            // The restaurant is read once, so both checks see the same one.
            val restaurant = getCurrentRestaurantUseCase()
            // Because && stops early, take-out availability is never asked for a restaurant with
            // an invalid id.
            hasRestaurantCorrectLongIdUseCase.check(restaurant) &&
                isTakeOutOrderAvailableUseCase.isTakeOutAvailable(restaurant, getCurrentOrderTypeUseCase())
        }
}
