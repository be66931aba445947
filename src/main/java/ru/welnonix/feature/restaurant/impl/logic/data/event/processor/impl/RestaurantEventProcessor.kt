package ru.welnonix.feature.restaurant.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import coroutine.AppScope

import dispatcher.DispatcherProvider

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

import launcher.launchSafely

import restaurant.RestaurantRepository

class RestaurantEventProcessor(
    private val scope: AppScope,
    private val dispatcherProvider: DispatcherProvider,
    private val repository: RestaurantRepository
) : DefaultLifecycleObserver {
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A repeated onStart while collection is still running must not start a second collector.
        if (job?.isActive == true) {
            return
        }

        job = scope.launchSafely(
            context = CoroutineName(RESTAURANTS_OBSERVING_JOB_NAME),
            block = { observeRestaurants() }
        )
    }

    /**
     * Null values are dropped and the work runs on the default dispatcher. Each new value cancels
     * the previous block, and collection lasts until the job is cancelled; it is not stopped in
     * onStop.
     */
    private suspend fun observeRestaurants() = withContext(
        context = dispatcherProvider.getDefault(),
        block = {
            repository.restaurants
                .filterNotNull()
                .collectLatest { }
        }
    )

    private companion object {
        private const val RESTAURANTS_OBSERVING_JOB_NAME = "RESTAURANTS_OBSERVING_JOB_NAME"
    }
}
