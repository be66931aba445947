package usecase

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * The current order type, corrected to one the chosen restaurant offers; the corrected type is
 * stored as the current one.
 */
interface GetCorrectedOrderTypeForRestaurantUseCase {
    operator fun invoke(): DeliveryOrderType
}
