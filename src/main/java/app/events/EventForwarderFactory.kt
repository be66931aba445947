/*
 * Two factory extensions build an EventHub inside a forwarder scope, each wrapping a newly created
 * event bus. They differ only in the context receivers they require and in the bus type they pass
 * to EventForwarderImpl.
 */
package app.events

import events.EventsProvider
import events.ViewEvent
import app.events2.RelayEventBus
import app.events2.SharedFlowEventBus
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.foundation.vm.DisposingVm

context(BaseViewModel, EventsProvider<*>)
fun <Event : ViewEvent> EventHub.EventForwarderScope<Event>.createDefaultRelay(): EventHub<Event> {
    return EventForwarderImpl(SharedFlowEventBus())
}

context(DisposingVm, EventsProvider<*>)
/**
 * Needs a DisposingVm context instead of BaseViewModel, and uses a RelayEventBus.
 */
fun <Event : ViewEvent> EventHub.EventForwarderScope<Event>.createSecondaryRelay(): EventHub<Event> {
    return EventForwarderImpl(RelayEventBus())
}
