package events

import eventflow.EventFlow

/**
 * A view model that sends [ViewEvent]s to its screen.
 */
interface EventsProvider {

    fun observeEvents(): EventFlow
}
