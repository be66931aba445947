/*
 * The read side of the event bus, which exposes events as a flow.
 */
package com.yandex.pay.base.data.middleware.event

import kotlinx.coroutines.flow.Flow

internal interface MiddlewareEventStore {
    val middlewareEventsFlow: Flow<MiddlewareEvent>
}
