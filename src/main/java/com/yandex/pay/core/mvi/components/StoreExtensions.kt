/*
 * Extensions that run intents against a store, bind its state and side-effect flows to a
 * lifecycle, and build stores. Intent blocks run inside store.intent wrapped in IntentContext,
 * where reducer and sideEffect forward to the store context's reduce and postSideEffect. The store
 * factories create a YPayStore on a given scope or on the ViewModel's scope.
 */
package com.yandex.pay.core.mvi.components

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun <STATE : Any, SIDE_EFFECT> StoreHost<STATE, SIDE_EFFECT>.intent(
    intent: suspend IntentContext<STATE, SIDE_EFFECT>.() -> Unit,
) {
    store.intent {
        IntentContext(this).intent()
    }
}

internal fun <STATE : Any, SIDE_EFFECT> StoreHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    state: ((state: STATE) -> Unit)? = null,
    sideEffect: ((sideEffect: SIDE_EFFECT) -> Unit)? = null,
) {
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels both collectors when the owner falls below lifecycleState and
        // relaunches them when it returns, so callbacks run only while at least in that state.
        lifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            state?.run {
                // Each flow needs its own child coroutine because collect suspends; collecting
                // both flows sequentially would never reach the second.
                launch {
                    store.stateFlow.collect { value ->
                        state(value)
                    }
                }
            }
            sideEffect?.run {
                launch {
                    store.sideEffectFlow.collect { value ->
                        sideEffect(value)
                    }
                }
            }
        }
    }
}

internal suspend fun <STATE : Any, SIDE_EFFECT> IntentContext<STATE, SIDE_EFFECT>.reducer(reducer: StateContext<STATE>.() -> STATE) {
    storeContext.reduce {
        StateContext(this).reducer()
    }
}

internal suspend fun <STATE, SIDE_EFFECT : Any> IntentContext<STATE, SIDE_EFFECT>.sideEffect(sideEffect: SIDE_EFFECT) {
    storeContext.postSideEffect(sideEffect)
}

internal fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.store(initialState: STATE, config: StoreConfig): Store<STATE, SIDE_EFFECT> {
    // viewModelScope is cancelled when the ViewModel is cleared, which ends the store's coroutines
    // with it.
    return store(initialState, viewModelScope, config)
}

internal fun <STATE : Any, SIDE_EFFECT : Any> store(
    initialState: STATE,
    coroutineScope: CoroutineScope,
    config: StoreConfig,
): Store<STATE, SIDE_EFFECT> {
    return YPayStore<STATE, SIDE_EFFECT>(initialState, coroutineScope, config)
}
