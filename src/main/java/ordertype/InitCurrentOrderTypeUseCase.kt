package ordertype

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * Starts the session with [orderType] as the current order type.
 */
interface InitCurrentOrderTypeUseCase {
    operator fun invoke(orderType: DeliveryOrderType)
}
