/*
 * Translates outside signals into middleware events. Every update request becomes ReloadData, and
 * each token state becomes LoadData, ClearData or nothing. Both sources are collected concurrently
 * in child coroutines under one parent Job, so cancelling the returned Job stops both.
 */
package com.yandex.pay.base.data.middleware.event

import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateRequestStore
import com.yandex.pay.core.auth.model.TokenState
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SessionScope
internal class SharedEventsMiddleware @Inject constructor(
    private val middlewaresUpdateRequestStore: MiddlewaresUpdateRequestStore,
    private val authFacade: IAuthFacade,
    private val middlewareEventEmitter: MiddlewareEventEmitter,
) : Middleware {

    override fun bindOnScope(scope: CoroutineScope): Job {
        return scope.launch {
            // Every request triggers a reload; the request value itself is not read.
            launch {
                middlewaresUpdateRequestStore
                    .requestsFlow
                    .collect { middlewareEventEmitter.emitMiddlewareEvent(MiddlewareEvent.ReloadData) }
            }

            launch {
                authFacade
                    .tokenState
                    .collect {
                        // An Initial token state sends no event, so the settings are neither
                        // loaded nor cleared for it.
                        when (it) {
                            is TokenState.Authorized -> middlewareEventEmitter.emitMiddlewareEvent(MiddlewareEvent.LoadData)
                            is TokenState.Empty -> middlewareEventEmitter.emitMiddlewareEvent(MiddlewareEvent.ClearData)
                            is TokenState.Initial -> Unit
                        }
                    }
            }
        }
    }
}
