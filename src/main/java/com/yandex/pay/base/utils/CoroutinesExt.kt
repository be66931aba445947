/*
 * Child scope with a SupervisorJob under this scope's job, so a failing child does not cancel its
 * siblings.
 */
package com.yandex.pay.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal fun CoroutineScope.subScope() =
    CoroutineScope(coroutineContext + SupervisorJob(parent = coroutineContext[Job]))
