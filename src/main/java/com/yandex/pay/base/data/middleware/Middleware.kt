package com.yandex.pay.base.data.middleware

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Middleware interface
 */
internal interface Middleware {
    /**
     * Binds middleware on the given scope
     * @param scope CoroutineScope recommended for start middleware data flows
     * @return Job where middleware executed
     */
    fun bindOnScope(scope: CoroutineScope): Job
}
