package deliverystate

import kotlinx.coroutines.flow.Flow
import ru.welnonix.domain.model.order.IMyOrder

/**
 * The user's orders in progress, each time one of them changes.
 */
interface DeliveryOrderInfoSource {

    val orderInfoFlow: Flow<List<IMyOrder>>
}
