/*
 * Holds a view state in a shared flow that replays one value. New collectors get the current state
 * at once, `value` reads it back from the replay cache, and `accept` pushes each new state.
 */
package ru.welnonix.common.foundation.state.observable

import consumers.EventConsumer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import state.ViewState as VmState
import eventflow.EventFlow
import source.FlowStateSource
import source.SpecifyPaymentMethodStateObservable

class CoroutinesStateObservable<S : VmState>(initialValue: S) : EventConsumer<S>, EventFlow, SpecifyPaymentMethodStateObservable, FlowStateSource {
    // Replays the latest state, which also serves as the current value.
    private val stateFlow = MutableSharedFlow<S>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        // Seeding the replay cache here is what lets `value` succeed before any `accept`.
        stateFlow.tryEmit(initialValue)
    }

    override val value: S
        get() = stateFlow.replayCache.firstOrNull() ?: error("State must contain default value")

    override fun accept(value: S) {
        // With replay 1 and DROP_OLDEST, tryEmit never suspends or fails, and the newest state
        // replaces the previous one.
        stateFlow.tryEmit(value)
    }

    override fun observeValues(): Flow<S> = stateFlow.asSharedFlow()
}
