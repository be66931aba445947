/*
 * A single session-wide event bus. Producers emit into it through the emitter interface, and the
 * settings middleware reads from it through the store interface.
 */
package com.yandex.pay.base.data.middleware.event

import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@SessionScope
internal class MiddlewareEventRepository @Inject constructor() :
    MiddlewareEventEmitter,
    MiddlewareEventStore {

    /**
     * With a replay of 1, a late subscriber still gets the latest event. Replay plus the extra
     * capacity gives room for 3 events, and DROP_OLDEST means tryEmit never fails: if a fourth
     * event arrives while 3 are unread, the oldest is discarded.
     */
    private val _middlewareEventsFlow = MutableSharedFlow<MiddlewareEvent>(
        replay = 1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun emitMiddlewareEvent(event: MiddlewareEvent) {
        _middlewareEventsFlow.tryEmit(event)
    }

    override val middlewareEventsFlow: Flow<MiddlewareEvent>
        get() = _middlewareEventsFlow
}
