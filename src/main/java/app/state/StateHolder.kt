/*
 * Holds the current view state in a relay that replays the latest value to each new observer, and
 * exposes that state for reading, observing and replacing. A value pushed through accept becomes
 * current at once and is emitted to every observer.
 */
package app.state

import consumers.EventConsumer
import state.ViewState
import eventflow.EventFlow
import source.ObservableStateSource
import source.SpecifyPaymentMethodStateObservable
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

internal class StateHolder(
    initialValue: ViewState,
) : EventConsumer<ViewState>,
    EventFlow,
    SpecifyPaymentMethodStateObservable,
    ObservableStateSource {

    private val relay = BehaviorRelay.createDefault(initialValue)

    override val value: ViewState
        get() = relay.value ?: throw IllegalStateException("State must contain default value")

    override fun observeValues(): Observable<ViewState> = relay.hide()

    override fun accept(value: ViewState) {
        relay.accept(value)
    }
}
