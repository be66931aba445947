package state.store

import eventflow.EventFlow
import state.ViewState

/**
 * Holds the current state [S] of a view model and publishes every new one to [stateObservable].
 */
interface StateHub<S : ViewState> {

    val stateObservable: EventFlow

    val state: S

    fun setValue(state: S)

    fun setState(state: S) = setValue(state)

    fun observe(): EventFlow = stateObservable

    companion object
}
