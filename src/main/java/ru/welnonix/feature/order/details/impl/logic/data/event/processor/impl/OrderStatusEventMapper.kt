package ru.welnonix.feature.order.details.impl.logic.data.event.processor.impl

import repository.OrdersRepository.OrderStateEvent

/**
 * Puts each status change of the active orders where the order details read it.
 */
internal interface OrderStatusEventMapper {

    suspend fun map(event: OrderStateEvent)
}
