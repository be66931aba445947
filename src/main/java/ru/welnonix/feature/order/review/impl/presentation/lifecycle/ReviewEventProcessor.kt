/*
 * Shows a notification for each not-viewed review while the app runs. When an observed lifecycle
 * owner starts, a coroutine in the application-wide scope collects review ids from the store.
 * Every id goes first to reviewNotifier and then to reviewNotifierExtra. Nothing here cancels that
 * job, so it keeps collecting after the owner stops.
 */
package ru.welnonix.feature.order.review.impl.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appscope.ApplicationScope
import coroutineutils.launchJob
import dispatchers.DispatchersProvider
import events.ReviewNotifier
import events.ReviewStore
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import reviewnotification.ReviewNotificationPresenter

class ReviewEventProcessor(
    private val scope: ApplicationScope,
    dispatchers: DispatchersProvider,
    private val reviewStore: ReviewStore,
    private val reviewNotifier: ReviewNotifier,
    private val reviewNotifierExtra: ReviewNotificationPresenter,
) : DefaultLifecycleObserver {
    /**
     * Kept so that onStart can tell whether a collector is still running, which prevents each id
     * from being shown twice.
     */
    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Only one observing job at a time
        if (observingJob?.isActive != true) {
            observingJob = scope.launchJob(
                context = CoroutineName("REVIEW_OBSERVING_JOB_NAME"),
            ) {
                reviewStore.observeNotViewed()
                    .collect { reviewId ->
                        reviewNotifier.showNotification(reviewId)
                        reviewNotifierExtra.showNotification(reviewId)
                    }
            }
        }
    }
}
