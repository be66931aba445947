/*
 * Returns the current delivery order type straight from the repository on each call, without
 * checking it against the selected restaurant's capabilities.
 */
package app.delivery.impl

import ru.welnonix.domain.model.order.DeliveryOrderType
import repository.CurrentOrderTypeRepository
import ordertype.GetCurrentOrderTypeUseCase

class CurrentOrderTypeProvider constructor(
        private val currentOrderTypeRepository: CurrentOrderTypeRepository
) : GetCurrentOrderTypeUseCase {
    override fun invoke(): DeliveryOrderType = currentOrderTypeRepository.currentOrderType
}
