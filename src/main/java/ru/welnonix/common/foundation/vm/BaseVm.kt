/*
 * Sealed view model base that keeps its state in a StateHub. state reads the current value cast to
 * S, observeState wraps the hub's stream with withDistinctChanges, and changeState builds the next
 * state from the current one.
 */
package ru.welnonix.common.foundation.vm

import androidx.lifecycle.ViewModel
import state.ViewState
import state.store.StateHub
import observable.transform.withDistinctChanges

sealed class BaseVm<S : ViewState> protected constructor() : ViewModel() {

    protected abstract val stateHub: StateHub<S>

    val state: S
        get() = stateHub.state as S

    fun observeState() = withDistinctChanges(stateHub.observe())

    protected open fun S.changeStateBefore(): S = this

    protected open fun S.changeStateAfter(): S = this

    /**
     * changeAction gets the state as both receiver and argument. With skipSideEffects false, the
     * state first passes through changeStateBefore and the result through changeStateAfter; both
     * hooks return their input unchanged unless overridden.
     */
    protected fun changeState(
        skipSideEffects: Boolean = true,
        changeAction: S.(S) -> S
    ) {
        if (skipSideEffects) {
            stateHub.setState(state.let { changeAction(it, it) })
        } else {
            stateHub.setState(
                state.changeStateBefore().let {
                    changeAction(it, it)
                }.changeStateAfter()
            )
        }
    }

}
