package ordertype

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * The order type the user has chosen now: delivery or one of the ways to get it in a restaurant.
 */
interface GetCurrentOrderTypeUseCase {
    operator fun invoke(): DeliveryOrderType
}
