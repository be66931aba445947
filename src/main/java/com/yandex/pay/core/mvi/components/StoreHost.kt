package com.yandex.pay.core.mvi.components

/**
 * Owner of a [Store]: view models and widgets that take intents and expose state and side effects.
 */
internal interface StoreHost<STATE, SIDE_EFFECT> {

    val store: Store<STATE, SIDE_EFFECT>
}
