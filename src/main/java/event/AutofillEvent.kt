package event

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * A request to fill in the order's address (or restaurant) for the order type on its own.
 */
data class AutofillEvent(
    val orderType: DeliveryOrderType,
)
