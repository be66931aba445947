package com.yandex.pay.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the dispatchers the SDK runs its work on, so they can be replaced in tests.
 */
interface CoroutineDispatchers {
    /**
     * Runs without re-dispatch when already on the main thread.
     */
    val mainImmediate: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}
