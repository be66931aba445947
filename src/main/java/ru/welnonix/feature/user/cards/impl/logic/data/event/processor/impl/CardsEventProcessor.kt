/*
 * On each lifecycle start, launches a named job in the application scope that runs
 * diffCardsAndUpdate with the cards repository and the cards store, unless the previous job is
 * still active.
 */
package ru.welnonix.feature.user.cards.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appscope.ApplicationScope
import cardsdata.CardsRepository
import javax.inject.Inject
import coroutineutils.launchJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import processing.EventStore

class CardsEventProcessor @Inject constructor(
    private val scope: ApplicationScope,
    private val cardsStore: EventStore,
    private val cardsRepository: CardsRepository
) : DefaultLifecycleObserver {

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Relaunches only when no job exists or the previous one has ended, so repeated starts
        // never stack two observers.
        if (job?.isActive != true) {
            job = scope.launchJob(CoroutineName(CARDS_OBSERVING_JOB_NAME)) { runCardsObserving() }
        }
    }

    private suspend fun runCardsObserving() { diffCardsAndUpdate(cardsRepository, cardsStore) }

    companion object {
        private const val CARDS_OBSERVING_JOB_NAME = "CARDS_OBSERVING_JOB_NAME"
    }
}
