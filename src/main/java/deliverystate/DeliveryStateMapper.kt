package deliverystate

import orderinfo.RhOrderInfo
import ru.welnonix.domain.model.order.IMyOrder

/**
 * Turns the orders from the server into the orders the delivery processor follows.
 */
interface DeliveryStateMapper {

    fun fromEntityToEmbedded(orders: List<IMyOrder>): List<RhOrderInfo>
}
