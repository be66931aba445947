/*
 * Runs the session's start and finish hooks, which bind and unbind the middleware. Start runs its
 * hooks at most once per instance, and the atomic flag keeps concurrent callers from binding
 * twice. Finish runs its hooks on every call and never clears the flag, so calling start after
 * finish does not bind again.
 */
package com.yandex.pay.domain.usecases.session

import com.yandex.pay.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.base.data.middleware.MiddlewareBinder
import com.yandex.pay.core.di.scopes.SessionScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@SessionScope
internal class SessionEventsHandlerImpl @Inject constructor(
    private val middlewareBinder: MiddlewareBinder,
) : ISessionEventsHandler {
    private val doOnceFlag = AtomicBoolean(false)

    private val startEvents = listOf<() -> Unit>(
        { middlewareBinder.bind() }
    )
    private val finishEvents = listOf<() -> Unit>(
        { middlewareBinder.unbind() }
    )

    override fun start() {
        if (doOnceFlag.compareAndSet(false, true)) {
            startEvents.forEach { block -> block() }
        }
    }

    override fun finish() {
        finishEvents.forEach { block -> block() }
    }
}
