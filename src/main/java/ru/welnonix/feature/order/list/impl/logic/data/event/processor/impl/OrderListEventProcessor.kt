/*
 * Observes a lifecycle and, on each start, launches a coroutine named ORDER_LIST_JOB_NAME in the
 * application scope. It keeps that coroutine's handle so that a start while it is still active
 * launches nothing new.
 */
package ru.welnonix.feature.order.list.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appscope.ApplicationScope

import eventbus.EventBus

import extras.ProcessorExtras

import javax.inject.Inject

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import notification.NotificationHelper

import orderresult.OrderResultMapper

import repository.OrdersRepository

internal class OrderListEventProcessor @Inject constructor(
    private val scope: ApplicationScope,
    extra: ProcessorExtras,
    private val eventRepository: OrdersRepository,
    private val dispatcher: EventBus,
    private val resultMapper: OrderResultMapper,
    private val notificationHelper: NotificationHelper,
) : DefaultLifecycleObserver {

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A null job or a finished one lets a new coroutine start, so repeated starts never run
        // two at once.
        if (job?.isActive == true) return
        job = scope.launch(
            context = CoroutineName("ORDER_LIST_JOB_NAME"),
        ) { }
    }
}
