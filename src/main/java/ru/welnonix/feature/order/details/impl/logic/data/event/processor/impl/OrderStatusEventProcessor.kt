package ru.welnonix.feature.order.details.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dy.f1_2
import dy.z_2

import g21.OrderStatusEventMapper

import gw.a_2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge

import qx0.OrderStatusDataSource

/**
 * Collects order status updates while the owner is started; this processor itself is passed as the
 * interactor to processEvents.
 */
internal class OrderStatusEventProcessor(
    private val scope: a_2,
    tag: h10.a_2,
    private val dataSource: OrderStatusDataSource,
    private val mapper: OrderStatusEventMapper,
) : DefaultLifecycleObserver {

    private var job: f1_2? = null

    override fun onStart(owner: LifecycleOwner) {
        // Skips launching while the previous job is still active, so overlapping starts keep one
        // collector.
        job?.let {
            if (it.isActive)
                return
        }
        job = i10.b_2.d(
            scope,
            z_2("ORDER_STATUS_EVENT_PROCESSOR_JOB"),
        ) {
            listOf(
                dataSource.storeOrderStatusFlow
            ).merge()
                .filterNotNull()
                .processEvents(interactor = this@OrderStatusEventProcessor, mapper = mapper)
                .collect()
        }
    }

    /**
     * Clearing job means the next onStart always launches a new collector instead of checking the
     * old one.
     */
    override fun onStop(owner: LifecycleOwner) {
        job?.h(null)
        job = null
    }
}
