/*
 * Passes view events from emit or accept into a MutableSharedFlow and exposes them read-only as a
 * SharedFlow, with no replay for late collectors.
 */
package app.events2

import consumers.EventConsumer
import events.ViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import source.FlowStateSource

class SharedFlowEventBus : EventConsumer<ViewEvent>, FlowStateSource {
    /**
     * With no replay and one extra slot, tryEmit fails and the event is lost once that slot is
     * still held for a slow collector.
     */
    private val flow = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 1)

    fun emit(event: ViewEvent) {
        flow.tryEmit(event)
    }

    override fun accept(event: ViewEvent) {
        emit(event)
    }

    override fun observeValues(): SharedFlow<ViewEvent> {
        return flow.asSharedFlow()
    }
}
