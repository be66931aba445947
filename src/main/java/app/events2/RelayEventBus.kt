/*
 * Passes view events from emit or accept into a PublishRelay, whose subscribers get only events
 * emitted after they subscribe.
 */
package app.events2

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import consumers.EventConsumer
import events.ViewEvent
import source.ObservableStateSource

class RelayEventBus : EventConsumer<ViewEvent>, ObservableStateSource {
    private val relay = PublishRelay.create<ViewEvent>()

    fun emit(event: ViewEvent) {
        relay.accept(event)
    }

    override fun accept(event: ViewEvent) {
        emit(event)
    }

    override fun observeValues(): Observable<ViewEvent> {
        // hide() stops callers from casting back to the relay and pushing events themselves.
        return relay.hide()
    }
}
