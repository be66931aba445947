package ru.welnonix.feature.menu.catalog.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dy.f1_2
import dy.z_2

import analytics.screen.EventSource

import gw.a_2

import handler.EventHandler

import jobs.launchNamedJob

import logging.AppLogger

import usecase.MenuUseCase

/**
 * Relays every event from eventSource to eventHandler, one at a time, while the observing job
 * runs.
 */
internal class MenuEventProcessor(
    private val scope: a_2,
    private val eventSource: EventSource,
    private val menuUseCase: MenuUseCase,
    private val eventHandler: EventHandler,
    private val logger: AppLogger,
) : DefaultLifecycleObserver {

    private var observingJob: f1_2? = null

    override fun onStart(owner: LifecycleOwner) {
        // onStart fires on each return to the started state, so a running job is kept to avoid
        // collecting events twice.
        if (observingJob?.isActive == true) return
        observingJob =
            launchNamedJob(
                scope = scope,
                namedJob = z_2("MENU_OBSERVING_JOB_NAME"),
                action = {
                    eventSource
                        .helixEvents()
                        .collect { helixEvent ->
                            eventHandler.handleEvent(helixEvent)
                        }
                },
            )
    }
}
