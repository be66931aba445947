/*
 * Contract for a store that exposes its state, its side effects, and intent blocks that run with
 * StoreContext as receiver.
 */
package com.yandex.pay.core.mvi.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface Store<STATE, SIDE_EFFECT> {
    val stateFlow: StateFlow<STATE>

    val sideEffectFlow: Flow<SIDE_EFFECT>

    fun intent(intent: suspend StoreContext<STATE, SIDE_EFFECT>.() -> Unit)
}
