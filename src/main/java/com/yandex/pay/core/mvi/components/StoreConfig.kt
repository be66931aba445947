/*
 * Supplies the coroutine scope that launches intents and the dispatcher they run on.
 */
package com.yandex.pay.core.mvi.components

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal interface StoreConfig {
    val sendIntentScope: CoroutineScope

    val intentDispatcher: CoroutineDispatcher
}
