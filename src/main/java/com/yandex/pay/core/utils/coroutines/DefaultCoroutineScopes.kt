/*
 * Builds both long-lived scopes from the injected dispatchers, each with its own SupervisorJob, so
 * a failing child does not cancel its siblings or the scope.
 */
package com.yandex.pay.core.utils.coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DefaultCoroutineScopes @Inject constructor(
    dispatchers: CoroutineDispatchers
) : CoroutineScopes {
    override val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.default)
    override val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)
}
