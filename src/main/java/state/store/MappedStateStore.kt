package state.store

import consumers.EventConsumer
import eventflow.EventFlow
import observable.ValueObservable
import state.ViewState

/**
 * The observable must implement both ValueObservable and EventConsumer<ViewState>; otherwise the
 * casts below throw ClassCastException.
 */
internal class MappedStateStore(
    override val stateObservable: EventFlow,
    private val mapper: ((ViewState) -> ViewState?)?,
) : StateHub {
    override val state: ViewState
        get() = (stateObservable as ValueObservable<*>).getValue() as ViewState

    /**
     * If the mapper is absent or returns null, the unmapped state is stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setValue(state: ViewState) {
        (stateObservable as EventConsumer<ViewState>).accept(mapper?.invoke(state) ?: state)
    }
}
