/*
 * Keeps the session's contacts state in step with events from the shared middleware event store.
 * Load events run the refresh use case, clear events reset the repository to its initial state,
 * and reload events reset and then refresh. Nothing is handled until bindOnScope is called.
 */
package com.yandex.pay.base.data.middleware.authtoken

import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.base.core.usecases.contacts.RefreshContactsUseCase
import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.base.data.middleware.event.MiddlewareEvent
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore
import com.yandex.pay.core.di.scopes.SessionScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@SessionScope
internal class UserContactsMiddleware @Inject constructor(
    private val contactsRepository: ContactsRepository,
    private val refreshContactsUseCase: RefreshContactsUseCase,
    private val middlewareEventStore: MiddlewareEventStore,
) : Middleware {

    private fun clearData() {
        contactsRepository.reduce { ContactsState.Initial }
    }

    private suspend fun loadData() {
        refreshContactsUseCase.execute(Unit)
    }

    /**
     * The reset runs before the refresh, so the refresh always starts from the initial state.
     */
    private suspend fun reloadData() {
        clearData()
        loadData()
    }

    /**
     * onEach handles events one at a time, so a suspended refresh delays later events; the
     * subscription stops when the scope or the returned Job is cancelled.
     */
    override fun bindOnScope(scope: CoroutineScope) = middlewareEventStore.middlewareEventsFlow
        .onEach { event ->
            when (event) {
                is MiddlewareEvent.LoadData -> loadData()
                is MiddlewareEvent.ReloadData -> reloadData()
                is MiddlewareEvent.ClearData -> clearData()
            }
        }
        .launchIn(scope)
}
