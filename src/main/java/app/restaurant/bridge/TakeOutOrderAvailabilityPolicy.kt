package app.restaurant.bridge

import app.restaurant.usecase.IsTakeOutOrderAvailableUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.restaurants.IRestaurant

class TakeOutOrderAvailabilityPolicy : IsTakeOutOrderAvailableUseCase {

    /**
     * The decision rests on the restaurant itself; this policy only passes the order type on.
     */
    override fun isTakeOutAvailable(
        restaurant: IRestaurant,
        orderType: DeliveryOrderType
    ): Boolean = restaurant.isTakeOutOrderAvailable(orderType)
}
