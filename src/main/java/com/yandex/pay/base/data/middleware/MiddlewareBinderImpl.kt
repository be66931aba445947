/*
 * Starts every injected middleware once, on a single coroutine in the app scope, so they can all
 * be cancelled together. The job is created lazily on first use, so repeated bind calls return the
 * same job.
 */
package com.yandex.pay.base.data.middleware

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SessionScope
internal class MiddlewareBinderImpl @Inject constructor(
    private val coroutineScopes: CoroutineScopes,
    private val middlewares: Set<@JvmSuppressWildcards Middleware>
) : MiddlewareBinder {

    private val bindJob by lazy {
        coroutineScopes.appScope.launch {
            middlewares.forEach {
                // Each middleware receives the launched coroutine's scope, so cancelling bindJob
                // also cancels its children.
                it.bindOnScope(this)
            }
        }
    }

    override fun bind(): Job {
        return bindJob
    }

    override fun unbind() {
        bindJob.cancel()
    }
}
