/*
 * Links a lifecycle to event handling: on start it launches a named coroutine in the injected
 * scope that collects the event source's flow and passes each event to the handler in arrival
 * order.
 */
package ru.welnonix.feature.menu.catalog.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import coroutineutils.launchJob

import events.HelixEventSource

import handler.EventHandler

import interactors.IMainMenuInteractor

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import logging.ErrorLogger

internal class MenuEventProcessor(
    private val scope: CoroutineScope,
    private val eventSource: HelixEventSource,
    private val menuUseCase: IMainMenuInteractor,
    private val eventHandler: EventHandler,
    private val logger: ErrorLogger,
) : DefaultLifecycleObserver {

    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A second onStart while the earlier collector is still active returns early, so no event
        // is handled twice by parallel collectors.
        if (observingJob?.isActive == true) return
        observingJob =
            scope.launchJob(CoroutineName("MENU_OBSERVING_JOB_NAME")) {
                eventSource
                    .helixEvents()
                    .collect { helixEvent ->
                        eventHandler.handleEvent(helixEvent)
                    }
            }
    }
}
