/*
 * Restores a saved auth token when the app comes to the foreground. Each lifecycle start launches
 * at most one init coroutine in the application scope. If a token is saved, the coroutine puts it
 * into the event store, starts the session timer and requests a refresh. If no token is saved, it
 * stops the session timer.
 */
package ru.welnonix.feature.user.auth.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appscope.ApplicationScope
import authdata.TokenRepository
import authsession.AuthSessionHolder
import authtoken.TokenRefresher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import processing.EventStore

class TokenInitEventProcessor @Inject constructor(
    private val scope: ApplicationScope,
    private val tokenStore: EventStore,
    private val tokenRepository: TokenRepository,
    private val authSessionHolder: AuthSessionHolder,
    private val tokenRefresher: TokenRefresher,
) : DefaultLifecycleObserver {
    private var initJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Launches only when there is no job yet or the last one has finished, so repeated starts
        // never run two inits at once.
        if (initJob?.isActive == false || initJob == null) {
            initJob = scope.launch(CoroutineName(INIT_TOKEN_JOB_NAME)) { runTokenInit() }
        }
    }

    private suspend fun runTokenInit() {
        val token = tokenRepository.getSavedToken()
        token?.let {
            tokenStore.update(it)
            authSessionHolder.startSessionTimer()
            tokenRefresher.refreshToken()
        } ?: run {
            authSessionHolder.stopSessionTimer()
        }
    }

    companion object {
        private const val INIT_TOKEN_JOB_NAME = "INIT_TOKEN_JOB_NAME"
    }
}
