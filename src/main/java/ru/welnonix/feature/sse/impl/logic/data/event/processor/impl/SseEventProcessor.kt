/*
 * Keeps a server-sent-events connection going while a lifecycle owner is started. onStart launches
 * a job that observes connection events and a trigger job that calls sendPing. onStop only clears
 * the started flag. sendPing tears down the active client scope and then reconnects. The started
 * flag is shared by retryConnection, startPingTimer and sendPing, so after a stop none of them
 * starts new work. retryState counts consecutive failures of one error type and caps them at
 * MAX_CONNECTION_RETRY.
 */
package ru.welnonix.feature.sse.impl.logic.data.event.processor.impl

import analytics.Analytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appscope.ApplicationScope
import clock.AppClock
import connection.ConnectionFactory
import connectionstate.SseConnectionEvents
import connectionstate.SseConnectionState
import dispatchers.DispatchersProvider
import app.errors.ErrorReporter
import httpprovider.HttpClientProvider
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.ErrorLogger
import preferences.SsePreferences
import sseclient.SseClientHolder
import sseevent.SseConnectionReset
import sseevent.SseResumed
import sseevent.SseStopped
import sseprovider.SseClientProvider
import sseretry.ConnectionErrorType
import sseretry.RetryState

class SseEventProcessor(
    private val coroutineScope: ApplicationScope,
    dispatchers: DispatchersProvider,
    private val connectionFactory: ConnectionFactory,
    private val httpClientProvider: HttpClientProvider,
    private val sseClientProvider: SseClientProvider,
    private val clock: AppClock,
    private val errorHandler: ErrorReporter,
    private val analytics: Analytics,
    private val preferences: SsePreferences,
    private val connectionState: SseConnectionState,
    private val connectionEvents: SseConnectionEvents,
) : DefaultLifecycleObserver {
    private var triggerJob: Job? = null
    private var eventsJob: Job? = null
    private var pingJob: Job? = null
    /**
     * Set in onStart and cleared in onStop. Jobs that are already running are not cancelled here;
     * they just skip reconnecting once they see false.
     */
    private var started = false
    /**
     * Holds the error type and attempt number of the current failure streak, or null when no retry
     * is in progress.
     */
    private var retryState: RetryState? = null

    override fun onStart(owner: LifecycleOwner) {
        // A trigger job left from an earlier start means this call is a resume rather than the
        // first start.
        if (triggerJob != null) {
            analytics.track(SseResumed)
        }

        started = true
        // The events job is relaunched only when it is missing or finished, so repeated starts
        // never run two observers.
        if (eventsJob?.isActive != true) {
            eventsJob = coroutineScope.launch(CoroutineName("SSE_EVENTS_JOB_NAME")) {
                connectionEvents.observe()
            }
        }
        if (triggerJob?.isActive == true) return // already active
        triggerJob = coroutineScope.launch(CoroutineName("SSE_TRIGGER_JOB_NAME")) {
            sendPing()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        analytics.track(SseStopped)
    }

    private fun cancelPingJob() {
        pingJob?.cancel()
        pingJob = null
    }

    private suspend fun retryConnection(
        type: ConnectionErrorType,
        error: Throwable?,
        errorMessage: String,
    ) {
        cancelPingJob()
        // After a stop, the streak is dropped so the next start counts attempts from 1 again.
        if (!started) {
            retryState = null
            return
        }

        val state = retryState
        // A timed out connection is re-established at once, without counting attempts
        if (state?.type == ConnectionErrorType.CONNECTION_TIMEOUT) {
            sendPing()
            return
        }

        // The count continues only for the same error type. For example, state (X, 2) with type X
        // gives 3, but with type Y it gives 1.
        val attempt = state?.takeIf { it.type == type }?.let { it.attempt + 1 } ?: 1
        // With the limit of 5, the sixth consecutive failure of one type reports the error and
        // clears the state instead of waiting again.
        if (attempt > MAX_CONNECTION_RETRY) {
            reportError(error, errorMessage)
            retryState = null
            return
        }

        retryState = RetryState(type, attempt)
        // Waits RETRY_DELAY, 5000 ms, before trying again.
        delay(RETRY_DELAY)
        sendPing()
    }

    private suspend fun reportError(
        error: Throwable?,
        errorMessage: String,
    ) {
        // If reporting fails, the failure is only logged so the retry flow is not interrupted.
        runCatching {
            errorHandler.report(error, errorMessage)
        }.onFailure { e ->
            ErrorLogger.error(e)
        }
    }

    private fun startPingTimer() {
        if (!started) return

        // Replacing any earlier timer keeps at most one ping timeout pending.
        pingJob?.cancel()

        pingJob = coroutineScope.launch(CoroutineName("SSE_PING_TIMER_JOB_NAME")) {
            // If this job is not cancelled before the timeout elapses, it forces a reconnect.
            connectionState.awaitPingTimeout()
            sendPing()
        }
    }

    private suspend fun sendPing() {
        // Cancels a pending ping timer first so it cannot trigger a second reconnect on top of
        // this one.
        cancelPingJob()

        val sseClient = (sseClientProvider.holder as SseClientHolder).client
        val clientScope = sseClient.scope
        // Only an active scope is torn down: subscribers get SseConnectionReset before the scope
        // is cancelled and cleared.
        if (clientScope != null && clientScope.isActive) {
            sseClient.emit(SseConnectionReset)
            sseClient.scope?.cancel()
            sseClient.scope = null
        }

        // Teardown still happens after a stop; only the new connection is skipped.
        if (!started) return

        sseClient.connect("https://notifier.example")
    }

    companion object {
        private const val RETRY_DELAY = 5_000L

        private const val MAX_CONNECTION_RETRY = 5
    }
}
