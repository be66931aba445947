package ru.welnonix.feature.jackpot.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import async.JobName
import async.RunningJob

import analytics.screen.EventSource

import jackpotdata.JackpotEventMapper
import jackpotdata.JackpotRepository
import jackpotdata.JackpotStateHolder

import javax.inject.Inject

import jobs.startJob

import observers.EventObservingBlock

import popups.PopupController

import scope.ApplicationScope

import repository.SessionRepository

/**
 * Lifecycle observer that keeps one jackpot event observing job running in the application scope.
 */
class JackpotEventProcessor @Inject constructor(
    val appScope: ApplicationScope,
    val eventSource: EventSource,
    val jackpotRepository: JackpotRepository,
    val popupController: PopupController,
    val jackpotStateHolder: JackpotStateHolder,
    val sessionRepository: SessionRepository,
    val jackpotEventMapper: JackpotEventMapper,
) : DefaultLifecycleObserver {
    private var observingJob: RunningJob? = null

    override fun onStart(owner: LifecycleOwner) {
        // onStart fires on every start of the owner. Skip while a job is still active, and start a
        // new one once it completed or was cancelled.
        if (observingJob?.isActive == true) return
        observingJob = startJob(appScope, JobName("JACKPOT_OBSERVING_JOB_NAME"), EventObservingBlock(this, null, 11))
    }
}
