/*
 * Keeps the session's user-settings state in step with middleware events, which are read from the
 * event store. Depending on the event, it empties the repository, fetches settings through the use
 * case and stores them, or does both in that order. A fetch that yields no value stores Error
 * rather than keeping the old state.
 */
package com.yandex.pay.base.data.middleware.authtoken

import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.base.core.usecases.network.user.GetUserSettingsUseCase
import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.base.data.middleware.event.MiddlewareEvent
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore
import com.yandex.pay.core.di.scopes.SessionScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SessionScope
internal class UserSettingsMiddleware @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val getUserSettingsUseCase: GetUserSettingsUseCase,
    private val middlewareEventStore: MiddlewareEventStore,
) : Middleware {

    private fun clearData() {
        userSettingsRepository.reduce { UserSettingsState.Empty }
    }

    /**
     * A failed result and a null success value both become Error; only a non-null value is wrapped
     * in Initial.
     */
    private suspend fun initialUserSettings(): UserSettingsState =
        getUserSettingsUseCase
            .execute(Unit)
            .getOrNull()
            ?.let { userSettings ->
                UserSettingsState.Initial(value = userSettings)
            }
            ?: UserSettingsState.Error

    private suspend fun loadData() {
        val initialUserSettings = initialUserSettings()
        userSettingsRepository.reduce { initialUserSettings }
    }

    /**
     * Because the clear comes first, the repository holds Empty until the new fetch finishes.
     */
    private suspend fun reloadData() {
        clearData()
        loadData()
    }

    /**
     * Events are handled one at a time inside onEach, so a slow fetch delays later events.
     * Cancelling the returned Job stops the subscription.
     */
    override fun bindOnScope(scope: CoroutineScope): Job {
        return middlewareEventStore
            .middlewareEventsFlow
            .onEach { event ->
                when (event) {
                    is MiddlewareEvent.ClearData -> clearData()
                    is MiddlewareEvent.LoadData -> loadData()
                    is MiddlewareEvent.ReloadData -> reloadData()
                }
            }
            .launchIn(scope)
    }
}
