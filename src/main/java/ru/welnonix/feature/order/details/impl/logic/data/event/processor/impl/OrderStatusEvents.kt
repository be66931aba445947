package ru.welnonix.feature.order.details.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.OrdersRepository.OrderStateEvent

/**
 * Hands each status change of the active orders that [interactor] observes to [mapper].
 */
internal fun Flow<OrderStateEvent>.processEvents(
    interactor: DefaultLifecycleObserver,
    mapper: OrderStatusEventMapper,
): Flow<Unit> = map { event -> mapper.map(event) }
