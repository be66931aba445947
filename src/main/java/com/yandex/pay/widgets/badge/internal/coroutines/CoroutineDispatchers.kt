package com.yandex.pay.widgets.badge.internal.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * This abstraction provides CoroutineDispatchers for injection to various components.
 */
internal interface CoroutineDispatchers {
    val main: CoroutineDispatcher
    /**
     * Runs without re-dispatch when already on the main thread.
     */
    val mainImmediate: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}
