package state.store

import eventflow.EventFlow
import state.ViewState

/**
 * Holds the current [ViewState] of a view model and publishes every new one to [stateObservable].
 */
interface StateHub {

    val stateObservable: EventFlow

    val state: ViewState

    fun setValue(state: ViewState)

    fun setState(state: ViewState) = setValue(state)

    fun observe(): EventFlow = stateObservable

    companion object
}
