/*
 * Presents an event flow as a typed state store. Reads cast the flow to
 * SpecifyPaymentMethodStateObservable and return its value.
 */
package state.store

import consumers.EventConsumer
import eventflow.EventFlow
import source.SpecifyPaymentMethodStateObservable
import state.ViewState

internal class MappedStateStore<S : ViewState>(
    override val stateObservable: EventFlow,
    private val mapper: ((S) -> S?)?,
) : StateHub<S> {
    @Suppress("UNCHECKED_CAST")
    override val state: S
        get() = (stateObservable as SpecifyPaymentMethodStateObservable).value as S

    @Suppress("UNCHECKED_CAST")
    override fun setValue(state: S) {
        (stateObservable as EventConsumer<S>).accept(mapper?.invoke(state) ?: state)
    }
}
