/*
 * Serves as the in-feature event bus. Emitters push cancellation events into one hot SharedFlow,
 * and observers collect them through authEvents.
 */
package com.yandex.pay.feature.auth.impl.internal.events

import com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureScope
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@AuthFeatureScope
internal class InternalAuthEventsManagerImpl @Inject constructor() :
    InternalAuthEventsEmitter, InternalAuthEventsObserver {

    /**
     * With replay 0, a collector that subscribes late misses earlier events. A buffer of one with
     * DROP_OLDEST keeps tryEmit from suspending, but a slow collector loses older pending events.
     */
    private val _internalAuthEvents = MutableSharedFlow<InternalAuthEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val authEvents: Flow<InternalAuthEvent> = _internalAuthEvents

    override fun onAuthCancelled() {
        // Non-suspending, so it works from any thread. With no active collector the event is
        // simply discarded.
        _internalAuthEvents.tryEmit(InternalAuthEvent.AuthCancelled)
    }
}
