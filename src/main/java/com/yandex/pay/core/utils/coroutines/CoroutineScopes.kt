package com.yandex.pay.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Scopes that outlive a single screen.
 */
interface CoroutineScopes {
    /**
     * Lives as long as the SDK; work launched here is not cancelled when a screen closes.
     */
    val appScope: CoroutineScope

    /**
     * Same lifetime as [appScope], but runs on the main thread.
     */
    val mainScope: CoroutineScope
}
