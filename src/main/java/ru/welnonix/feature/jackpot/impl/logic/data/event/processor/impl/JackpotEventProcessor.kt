/*
 * Listens to the app-wide event stream for jackpot events. Each event the mapper recognises
 * updates the shared jackpot state, and a won jackpot shows a win popup once per id. Collection
 * starts from a lifecycle owner's onStart and runs on the application scope. Nothing in this class
 * cancels it, so it outlives the owner's stop.
 */
package ru.welnonix.feature.jackpot.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import appscope.ApplicationScope

import coroutineutils.launchJob

import events.HelixEventSource

import jackpotdata.JackpotEventMapper
import jackpotdata.JackpotRepository
import jackpotdata.JackpotStateHolder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull

import popups.PopupController

import repository.SessionRepository

class JackpotEventProcessor @Inject constructor(
    val appScope: ApplicationScope,
    val eventSource: HelixEventSource,
    val jackpotRepository: JackpotRepository,
    val popupController: PopupController,
    val jackpotStateHolder: JackpotStateHolder,
    val sessionRepository: SessionRepository,
    val jackpotEventMapper: JackpotEventMapper,
) : DefaultLifecycleObserver {
    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Keeps a repeated onStart from adding a second collector. Once collection ends for any
        // reason, isActive is false and the next onStart launches a new job.
        if (observingJob?.isActive == true) return
        observingJob = appScope.launchJob(CoroutineName("JACKPOT_OBSERVING_JOB_NAME")) {
            eventSource.helixEvents()
                .mapNotNull(jackpotEventMapper::map)
                .collect { jackpot ->
                    jackpotStateHolder.update(jackpot)
                    // A win is told of once, however often the server repeats the draw.
                    if (jackpot.isWon && !jackpotRepository.isWinShown(jackpot.id)) {
                        // The id is marked before the popup, so a failure in showJackpotWin still
                        // leaves it recorded. For id 7, the first won event shows the popup, and
                        // later ones for 7 only update state.
                        jackpotRepository.setWinShown(jackpot.id)
                        popupController.showJackpotWin(jackpot)
                    }
                }
        }
    }
}
