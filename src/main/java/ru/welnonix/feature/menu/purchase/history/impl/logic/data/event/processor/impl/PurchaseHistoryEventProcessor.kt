/*
 * When the lifecycle owner starts, this launches one coroutine in the injected scope. The
 * coroutine merges the data source's events, drops nulls, and runs the rest through processEvents
 * with the interactor and mapper, collecting until the job ends. The kept job is what stops
 * repeated starts from adding a second collector.
 */
package ru.welnonix.feature.menu.purchase.history.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import coroutineutils.launchJob

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge

internal class PurchaseHistoryEventProcessor(
    private val scope: CoroutineScope,
    tag: String,
    private val dataSource: PurchaseHistoryDataSource,
    private val mapper: PurchaseHistoryEventMapper,
    private val interactor: PurchaseHistoryInteractor,
) : DefaultLifecycleObserver {

    private var job: Job? = null
    override fun onStart(owner: LifecycleOwner) {
        // If the stored job is still active, a collector is already running and this start does
        // nothing; a finished or cancelled job is replaced by a new launch.
        job?.let {
            if (it.isActive)
                return
        }

        job = scope.launchJob(CoroutineName("PURCHASE_HISTORY_JOB_NAME")) {
            listOf(
                dataSource.observeEvents()
            ).merge()
                .filterNotNull()
                .processEvents(interactor = interactor, mapper = mapper)
                .collect()
        }
    }
}
