package ordertype

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * Makes [orderType] the current order type and remembers it for the next launch.
 */
interface SetCurrentOrderTypeUseCase {
    operator fun invoke(orderType: DeliveryOrderType)
}
