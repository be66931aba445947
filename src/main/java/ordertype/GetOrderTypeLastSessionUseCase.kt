package ordertype

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * The order type the user worked with in the previous session, as it was remembered at launch.
 */
interface GetOrderTypeLastSessionUseCase {
    operator fun invoke(): DeliveryOrderType
}
