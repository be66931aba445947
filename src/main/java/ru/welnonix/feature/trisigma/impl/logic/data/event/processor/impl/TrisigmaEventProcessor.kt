/*
 * Starts a coroutine on the application scope when a lifecycle owner starts, and that coroutine
 * runs trisigmaClient.observe. Only onStart is overridden, so the job keeps running after the
 * owner stops. At most one such job is active at a time.
 */
package ru.welnonix.feature.trisigma.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appscope.ApplicationScope
import dispatchers.DispatchersProvider
import eventsink.EventSink
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import trisigmaclient.TrisigmaClient
import trisigmarepo.TrisigmaRepository

internal class TrisigmaEventProcessor(
    private val coroutineScope: ApplicationScope,
    dispatchers: DispatchersProvider,
    private val repository: TrisigmaRepository,
    private val trisigmaClient: TrisigmaClient,
    private val eventSink: EventSink,
) : DefaultLifecycleObserver {
    private var observingJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // A running job is kept as it is, while a completed or cancelled job is replaced with a
        // new one.
        if (observingJob?.isActive == true) return

        observingJob =
            coroutineScope.launch(CoroutineName("TRISIGMA_OBSERVING_JOB_NAME")) {
                trisigmaClient.observe()
            }
    }
}
