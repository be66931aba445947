/*
 * Routes each event from the event store to the payment methods middleware until the job returned
 * by bindOnScope is cancelled. ClearData clears its data, LoadData triggers an update, and
 * ReloadData does both in that order. The events only call into that middleware and do not wait
 * for any loading to finish.
 */
package com.yandex.pay.base.data.middleware

import com.yandex.pay.base.data.middleware.event.MiddlewareEvent
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SessionScope
internal class TriggerUpdateMiddleware @Inject constructor(
    private val paymentMethodsMiddleware: UpdateUserPaymentMethodsMiddleware,
    private val middlewareEventStore: MiddlewareEventStore,
) : Middleware {

    private fun clearData() {
        paymentMethodsMiddleware.clearData()
    }

    private fun loadData() {
        paymentMethodsMiddleware.triggerUpdate()
    }

    /**
     * Clearing must come before the update so that the data reloaded from the latest base value
     * replaces the emptied state.
     */
    private fun reloadData() {
        clearData()
        loadData()
    }

    override fun bindOnScope(scope: CoroutineScope): Job {
        return middlewareEventStore.middlewareEventsFlow
            .onEach { event ->
                when (event) {
                    is MiddlewareEvent.ClearData -> {
                        clearData()
                    }
                    is MiddlewareEvent.LoadData -> {
                        loadData()
                    }
                    is MiddlewareEvent.ReloadData -> {
                        reloadData()
                    }
                }
            }
            .launchIn(scope)
    }
}
