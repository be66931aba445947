/*
 * Between its owner's start and stop, this keeps one coroutine that turns the Rx stream from
 * invoking ObserveOrderStatusUseCase into a Flow and drops nulls. It passes the remaining items to
 * processEvents, with the processor itself as interactor and the injected mapper. onStop cancels
 * that coroutine, so each start subscribes to the stream afresh.
 */
package ru.welnonix.feature.order.details.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import coroutineutils.launchJob

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx2.asFlow

import order.ObserveOrderStatusUseCase

internal class OrderStatusEventProcessor(
    private val scope: CoroutineScope,
    tag: String,
    private val dataSource: ObserveOrderStatusUseCase,
    private val mapper: OrderStatusEventMapper,
) : DefaultLifecycleObserver {

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        job?.let {
            if (it.isActive)
                return
        }
        job = scope.launchJob(
            CoroutineName("ORDER_STATUS_EVENT_PROCESSOR_JOB"),
        ) {
            // asFlow subscribes to the Rx stream only when collection begins and disposes it when
            // the coroutine is cancelled.
            listOf(
                dataSource().asFlow()
            ).merge()
                .filterNotNull()
                .processEvents(interactor = this@OrderStatusEventProcessor, mapper = mapper)
                .collect()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        // A cancelled job is already inactive, so onStart would relaunch anyway; clearing the
        // field just drops the reference.
        job = null
    }
}
