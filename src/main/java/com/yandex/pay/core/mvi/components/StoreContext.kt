/*
 * Bundles a suspending reduce, which maps the current state to the next one, with side-effect
 * posting.
 */
package com.yandex.pay.core.mvi.components

internal data class StoreContext<STATE, SIDE_EFFECT>(
    val reduce: suspend (STATE.() -> STATE) -> Unit,
    val postSideEffect: suspend (SIDE_EFFECT) -> Unit,
)
