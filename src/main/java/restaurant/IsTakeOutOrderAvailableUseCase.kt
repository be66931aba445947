package restaurant

import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Whether [restaurant] takes take-out orders of [orderType].
 */
interface IsTakeOutOrderAvailableUseCase {
    fun isTakeOutAvailable(restaurant: IRestaurant, orderType: DeliveryOrderType): Boolean
}
