/*
 * Routes one-off view events from a view model to its screen through a single forwardEvent and one
 * shared EventFlow.
 */
package app.events

import eventflow.EventFlow
import events.ViewEvent

/**
 * Carries one-off [ViewEvent]s from a view model to its screen.
 */
interface EventHub {

    val eventObservable: EventFlow

    fun forwardEvent(event: ViewEvent)

    /**
     * emit, send and post all delegate to forwardEvent.
     */
    fun emit(event: ViewEvent) = forwardEvent(event)

    fun send(event: ViewEvent) = forwardEvent(event)

    fun post(event: ViewEvent) = forwardEvent(event)

    fun observe(): EventFlow = eventObservable

    fun events(): EventFlow = eventObservable

    fun eventFlow(): EventFlow = eventObservable

    companion object
}
