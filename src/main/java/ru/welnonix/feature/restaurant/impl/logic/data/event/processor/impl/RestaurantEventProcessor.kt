/*
 * Keeps a subscription to the repository's restaurant stream while the app runs. On the first
 * start, and again after the job has ended, it launches a named coroutine in the application
 * scope. That coroutine converts the Rx observable to a flow, drops nulls and collects with an
 * empty body on the default dispatcher.
 */
package ru.welnonix.feature.restaurant.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appscope.ApplicationScope
import coroutineutils.launchJob

import dispatchers.DispatchersProvider

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext


import repository.RestaurantRepository

class RestaurantEventProcessor(
    private val scope: ApplicationScope,
    private val dispatcherProvider: DispatchersProvider,
    private val repository: RestaurantRepository
) : DefaultLifecycleObserver {
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A repeated start while collection is active does nothing, and with no onStop override
        // the collection keeps running after stop.
        if (job?.isActive == true) {
            return
        }

        job = scope.launchJob(
            context = CoroutineName(RESTAURANTS_OBSERVING_JOB_NAME),
            block = { observeRestaurants() }
        )
    }

    private suspend fun observeRestaurants() = withContext(
        context = dispatcherProvider.default,
        block = {
            repository.getRestaurantsObservable().asFlow()
                .filterNotNull()
                .collectLatest { }
        }
    )

    private companion object {
        private const val RESTAURANTS_OBSERVING_JOB_NAME = "RESTAURANTS_OBSERVING_JOB_NAME"
    }
}
