package app.events

import consumers.EventConsumer
import eventflow.EventFlow
import events.ViewEvent

/**
 * Forwards events into the given flow, which must also be an EventConsumer.
 */
internal class EventForwarderImpl<Event : ViewEvent>(
    override val eventObservable: EventFlow<Event>,
) : EventHub<Event> {

    /**
     * The flow must also implement EventConsumer, or this cast throws.
     */
    override fun forwardEvent(event: Event) =
        (eventObservable as EventConsumer<Event>).accept(event)

}
