/*
 * Routes push events while the app is started. onStart launches two collectors in the application
 * scope. One runs on the IO dispatcher and forwards every push status to the impression tracker.
 * The other shows a notification through the router for each not-viewed message id. onStop cancels
 * only the status collector, so the message collector outlives stops.
 */
package ru.welnonix.feature.push.notification.impl.logic.processor.impl

import analytics.ImpressionTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appscope.ApplicationScope
import coroutineutils.launchJob
import dispatchers.DispatchersProvider
import events.PushRepository
import events.PushSettings
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import notifications.NotificationRouter

class PushEventProcessor(
    private val scope: ApplicationScope,
    private val dispatchers: DispatchersProvider,
    private val pushRepository: PushRepository,
    private val pushSettings: PushSettings,
    private val notificationRouter: NotificationRouter,
    private val impressionTracker: ImpressionTracker,
) : DefaultLifecycleObserver {
    private var onStartJob: Job? = null
    private var statusJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // This runs on every onStart without a guard and overwrites the previous reference. onStop
        // cancels the one stored last, so each start and stop pair owns one status collector.
        statusJob = scope.launchJob(
            context = dispatchers.io,
        ) {
            pushSettings.observeStatus()
                .collect { status ->
                    impressionTracker.dispatchEvent(status)
                }
        }

        // A new message collector starts only when the earlier one is missing or has finished.
        if (onStartJob?.isActive != true) {
            onStartJob = scope.launchJob(
                context = CoroutineName("PUSH_ON_START_OBSERVING_JOB_NAME"),
            ) {
                pushRepository.observeNotViewed()
                    .collect { messageId ->
                        notificationRouter.showNotification(messageId)
                    }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        statusJob?.cancel()
    }
}
