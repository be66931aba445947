/*
 * Answers take-out availability by asking the restaurant itself about the given order type. The
 * policy holds no state and adds no rules of its own.
 */
package app.restaurant.bridge

import restaurant.IsTakeOutOrderAvailableUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.api.api_interface.IRestaurant

class TakeOutOrderAvailabilityPolicy : IsTakeOutOrderAvailableUseCase {

    override fun isTakeOutAvailable(
        restaurant: IRestaurant,
        orderType: DeliveryOrderType
    ): Boolean = restaurant.isTakeOutOrderAvailable(orderType)
}
