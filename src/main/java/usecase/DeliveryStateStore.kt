package usecase

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * The order type the user chose last, while that choice is recent; null otherwise.
 */
interface DeliveryStateStore {
    operator fun invoke(): DeliveryOrderType?
}
