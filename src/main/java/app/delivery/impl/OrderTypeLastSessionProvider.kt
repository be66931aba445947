package app.delivery.impl

import ordertype.GetOrderTypeLastSessionUseCase
import repository.CurrentOrderTypeRepository
import ru.welnonix.data.network.source.DeliveryStateLocalDataSource
import ru.welnonix.domain.model.order.DeliveryOrderType

class OrderTypeLastSessionProvider(
    private val currentOrderTypeRepository: CurrentOrderTypeRepository,
    private val deliveryStateDataSource: DeliveryStateLocalDataSource
) : GetOrderTypeLastSessionUseCase {
    /**
     * The type DeliveryOrderTypeSaver stored with the last choice; a user who has never chosen one keeps the
     * session's current type.
     */
    override fun invoke(): DeliveryOrderType =
        deliveryStateDataSource.lastDeliveryType ?: currentOrderTypeRepository.currentOrderType
}
