/*
 * Runs autofill event processing as a lifecycle observer: onStart launches one named job in the
 * injected scope unless an earlier job is still active. Inside that job, one child coroutine
 * handles every non-null trigger event from the store, each in its own coroutine. Another child
 * checks the store once and then handles a safe or no-op event, or posts the safe user action
 * state.
 */
package ru.welnonix.feature.autofill.impl.logic.data.event.processor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import event.AutofillEvent

import eventhandler.AutofillEventHandler

import eventsink.AutofillEventSink

import eventstore.AutofillEventStore

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

private const val AUTOFILL_EVENT_PROCESSOR_JOB = "AUTOFILL_EVENT_PROCESSOR_JOB"

/**
 * Процессор событий автозаполнения: при старте жизненного цикла запускает обработку событий,
 * если она ещё не активна.
 */
internal class AutofillEventProcessor(
    private val scope: CoroutineScope,
    private val eventStore: AutofillEventStore,
    private val eventHandler: AutofillEventHandler,
    private val eventSink: AutofillEventSink,
) : DefaultLifecycleObserver {

    /**
     * This is the last launched job; while it is active, onStart returns early, so repeated starts
     * do not add a second collector.
     */
    private var processorJob: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        processorJob
            ?.takeIf { it.isActive }
            ?.let { return }

        processorJob = scope.launch(CoroutineName(AUTOFILL_EVENT_PROCESSOR_JOB)) {
            // Each event gets its own child coroutine, so a slow handler does not hold up
            // collection of the next trigger event.
            fun toHandleEvent(event: AutofillEvent) {
                launch { eventHandler.handleAutofillEvent(event) }
            }

            fun toNoopOrSafeEvent() {
                suspend fun processNoopOrSafe(event: AutofillEvent?) {
                    when (event) {
                        null -> eventSink.postSafeUserActionState()
                        else -> toHandleEvent(event)
                    }
                }

                launch {
                    eventStore.dropNoopEvent()
                    val isEmpty = eventStore.isEmpty()
                    val safeEvent = eventStore.removeSafeEvent()
                    val noOpEvent = eventStore.removeTriggersNoopEvent()

                    // Example: if the store is empty and there is neither a safe nor a no-op
                    // event, the value is null and the safe user action state is posted. If the
                    // store is empty and holds a safe event, that event is handled instead.
                    when {
                        !isEmpty -> Unit
                        safeEvent != null -> processNoopOrSafe(event = safeEvent)
                        else -> processNoopOrSafe(event = noOpEvent)
                    }
                }
            }

            fun toTriggerEvent() {
                launch {
                    eventStore.observeTriggerEvent()
                        .mapNotNull { it }
                        .collect { event ->
                            toHandleEvent(event)
                        }
                }
            }

            launch {
                toTriggerEvent()
                toNoopOrSafeEvent()
            }
        }
    }
}
