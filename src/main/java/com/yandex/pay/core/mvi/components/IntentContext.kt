/*
 * Wraps a StoreContext so intent handlers get reduce and side-effect posting.
 */
package com.yandex.pay.core.mvi.components

internal data class IntentContext<STATE, SIDE_EFFECT>(
    val storeContext: StoreContext<STATE, SIDE_EFFECT>,
)
