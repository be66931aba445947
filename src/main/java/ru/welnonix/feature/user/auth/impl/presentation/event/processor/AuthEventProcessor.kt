/*
 * Starts the auth event loop on each lifecycle start unless one is already running. The job is
 * launched in the application scope and hands the events source, navigator and interactor to
 * handleAuthEvents.
 */
package ru.welnonix.feature.user.auth.impl.presentation.event.processor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appscope.ApplicationScope
import authdata.AuthEventsSource
import authinteractor.AuthInteractor
import authnavigation.AuthNavigator
import javax.inject.Inject
import coroutineutils.launchJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import processing.EventStore

class AuthEventProcessor @Inject constructor(
    private val scope: ApplicationScope,
    authStateProvider: EventStore,
    private val authNavigator: AuthNavigator,
    private val authInteractor: AuthInteractor,
    private val authEvents: AuthEventsSource
) : DefaultLifecycleObserver {
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A null, finished or cancelled job is replaced; an active one is left alone, so only one
        // loop runs at a time.
        if (job?.isActive != true) {
            job = scope.launchJob(CoroutineName(AUTH_EVENT_PROCESSOR_JOB_NAME)) { runAuthEvents() }
        }
    }

    private suspend fun runAuthEvents() { handleAuthEvents(authEvents, authNavigator, authInteractor) }

    companion object {
        private const val AUTH_EVENT_PROCESSOR_JOB_NAME = "AUTH_EVENT_PROCESSOR_JOB_NAME"
    }
}
