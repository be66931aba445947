/*
 * Queues MVI intents on an unlimited channel; a loop on the configured intent dispatcher drains
 * them in order and launches each in the parent scope with a shared StoreContext, whose reduce
 * updates the state flow and whose postSideEffect feeds the side-effect flow.
 */
package com.yandex.pay.core.mvi.components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class YPayStore<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    parentScope: CoroutineScope,
    private val config: StoreConfig,
) : Store<STATE, SIDE_EFFECT> {

    private val scope = parentScope + config.intentDispatcher

    private val internalStateFlow = MutableStateFlow(initialState)
    /**
     * Rendezvous channel: postSideEffect suspends until a collector receives, and each effect
     * reaches only one collector.
     */
    private val sideEffectChannel = Channel<SIDE_EFFECT>()
    private val dispatchChannel =
        Channel<suspend StoreContext<STATE, SIDE_EFFECT>.() -> Unit>(Channel.UNLIMITED)

    private val context = StoreContext<STATE, SIDE_EFFECT>(
        reduce = { internalStateFlow.update(it) },
        postSideEffect = { sideEffectChannel.send(it) },
    )

    init {
        scope.launch {
            for (intent in dispatchChannel)
                // Each intent gets its own coroutine, so a suspended intent does not delay the
                // next one.
                parentScope.launch {
                    intent(context)
                }
        }
    }

    override val stateFlow = internalStateFlow.asStateFlow()
    override val sideEffectFlow = sideEffectChannel.receiveAsFlow()

    override fun intent(intent: suspend StoreContext<STATE, SIDE_EFFECT>.() -> Unit) {
        // Fall back to a suspending send when the intent could not be queued immediately
        if (dispatchChannel.trySend(intent).isFailure)
            config.sendIntentScope.launch {
                dispatchChannel.send(intent)
            }
    }
}
