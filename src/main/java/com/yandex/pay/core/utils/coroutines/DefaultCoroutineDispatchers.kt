/*
 * Backs each dispatcher of CoroutineDispatchers with the matching kotlinx Dispatchers value, and
 * the injectable empty constructor lets the graph create it.
 */
package com.yandex.pay.core.utils.coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultCoroutineDispatchers @Inject constructor() : CoroutineDispatchers {
    override val mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
