/*
 * Binds StoreConfig for injection to the application scope from CoroutineScopes and the default
 * dispatcher from CoroutineDispatchers.
 */
package com.yandex.pay.core.mvi.components

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class DefaultStoreConfig @Inject constructor(
    coroutineScopes: CoroutineScopes,
    coroutineDispatchers: CoroutineDispatchers,
) : StoreConfig {
    /**
     * Read once at construction, so the scope stays fixed for this instance.
     */
    override val sendIntentScope: CoroutineScope = coroutineScopes.appScope

    override val intentDispatcher: CoroutineDispatcher = coroutineDispatchers.default
}
