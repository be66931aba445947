/*
 * Answers whether the current order type is delivery. It reads the type fresh on each call, so
 * later changes show up at once.
 */
package app.delivery.impl

import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * Reads the order type through [getCurrentOrderTypeUseCase] on every call.
 */
class ObserveCurrentOrderTypeUseCaseImpl constructor(
        private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
) : IsDeliveryOrderTypeSelectedUseCase {
    /**
     * Any type other than DELIVERY, such as RESTAURANT, gives false.
     */
    override fun invoke(): Boolean = getCurrentOrderTypeUseCase() == DeliveryOrderType.DELIVERY
}
