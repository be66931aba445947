/*
 * Wraps an EventFlow as an EventHub and forwards each event by treating that flow as an
 * EventConsumer and calling accept on it.
 */
package app.events

import consumers.EventConsumer
import eventflow.EventFlow
import events.ViewEvent

internal class EventForwarderImpl(
    override val eventObservable: EventFlow,
) : EventHub {

    /**
     * The cast assumes the flow also implements EventConsumer; if it does not, forwardEvent throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun forwardEvent(event: ViewEvent) =
        (eventObservable as EventConsumer<ViewEvent>).accept(event)

}
