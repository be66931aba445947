package ordertype

import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * Whether the address (or restaurant) of an order of the given type should be filled in
 * automatically now.
 */
interface NeedAutofillOrderAddressUseCase {
    fun isNeeded(orderType: DeliveryOrderType): Boolean
}
