/*
 * Keeps the session's user details state and the analytics user id in step with events from the
 * shared middleware event store. Load events request the details and publish the result to both
 * places, clear events reset both, and reload events do a clear followed by a load.
 */
package com.yandex.pay.base.data.middleware.authtoken

import com.yandex.pay.base.core.repositories.user.UserDetailsRepository
import com.yandex.pay.base.core.repositories.user.UserDetailsState
import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase
import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.data.middleware.Middleware
import com.yandex.pay.base.data.middleware.event.MiddlewareEvent
import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore
import com.yandex.pay.core.analytics.api.MetricaUid
import com.yandex.pay.core.analytics.api.MetricaUidProvider
import com.yandex.pay.core.di.scopes.SessionScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@SessionScope
internal class UserDetailsMiddleware @Inject constructor(
    private val userDetailsRepository: UserDetailsRepository,
    private val getUserDetailsUseCase: RequestUserDetailsUseCase,
    private val uidProvider: MetricaUidProvider,
    private val middlewareEventStore: MiddlewareEventStore,
) : Middleware {

    private fun clearData() {
        // The analytics user id is reset together with the stored details, so both start empty.
        uidProvider.provideUserUid(null)
        userDetailsRepository.reduce { UserDetailsState.Initial }
    }

    private suspend fun loadData() {
        // A failed request gives null: the analytics uid is set to null and the repository gets
        // the Error state.
        val userDetails = userDetails()
        // If the details load but their uid is null, the analytics uid is still null while the
        // state becomes Data. The uid is set before the repository is updated.
        uidProvider.provideUserUid(userDetails?.uid?.let { MetricaUid(it) })
        userDetailsRepository.reduce {
            if (userDetails == null) UserDetailsState.Error else UserDetailsState.Data(userDetails)
        }
    }

    private suspend fun reloadData() {
        clearData()
        loadData()
    }

    // Returns null when the request fails.
    private suspend fun userDetails(): UserDetails? =
        getUserDetailsUseCase.execute(Unit).getOrNull()

    /**
     * Events are handled one at a time, so a ClearData sent during a slow request waits until that
     * request finishes.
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
