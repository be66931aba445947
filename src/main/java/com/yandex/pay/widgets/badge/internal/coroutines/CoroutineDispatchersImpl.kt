/*
 * Maps each dispatcher slot of CoroutineDispatchers to the matching kotlinx.coroutines Dispatchers
 * object.
 */
package com.yandex.pay.widgets.badge.internal.coroutines

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class CoroutineDispatchersImpl @Inject constructor() : CoroutineDispatchers {
    override val main: CoroutineDispatcher = Dispatchers.Main
    /**
     * Runs the block at once, without re-dispatching, when it is already on the main thread.
     */
    override val mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
