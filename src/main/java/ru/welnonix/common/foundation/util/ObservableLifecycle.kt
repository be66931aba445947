/*
 * Subscribes view code to state sources for a bounded lifecycle span, choosing coroutine or Rx
 * delivery by the source's type. observeInLifecycle hands FlowStateSource to collectInLifecycle
 * and ObservableStateSource to subscribeInLifecycle. The destroy and stop wrappers only fix the
 * termination event, and the render helpers pass a renderer's render as the callback. The Flow
 * path restarts collection each time the lifecycle re-enters the matching state. The Rx path
 * subscribes once and disposes when the termination event fires.
 */
package ru.welnonix.common.foundation.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.concurrency.ImmediateOrMainScheduler
import kotlinx.coroutines.launch
import ru.welnonix.common.foundation.view.StateRenderer
import eventflow.EventFlow
import source.FlowStateSource
import source.ObservableStateSource
import state.ViewState

fun <T> EventFlow.observeInLifecycle(lifecycleOwner: LifecycleOwner, terminationEvent: Lifecycle.Event, onNext: (T) -> Unit) {
    // A source that is neither kind is not observed at all, since the when has no else branch.
    when (this) {
        is ObservableStateSource -> this.subscribeInLifecycle(lifecycleOwner, terminationEvent, onNext)
        is FlowStateSource -> this.collectInLifecycle(lifecycleOwner, terminationEvent, onNext)
    }
}

fun <T> observeUntilDestroy(
    lifecycleOwner: LifecycleOwner,
    source: EventFlow,
    onNext: (T) -> Unit,
) = source.observeInLifecycle(lifecycleOwner, Lifecycle.Event.ON_DESTROY, onNext)

@JvmName("observeUntilDestroyOfOwner")
fun <T> LifecycleOwner.observeUntilDestroy(
    source: EventFlow,
    onNext: (T) -> Unit,
) = observeUntilDestroy(this, source, onNext)

fun <S : ViewState> renderUntilDestroy(
    lifecycleOwner: LifecycleOwner,
    renderer: StateRenderer<S>,
    source: EventFlow,
) = observeUntilDestroy(lifecycleOwner, source, renderer::render)

@JvmName("renderUntilDestroyOfOwner")
fun <S : ViewState> LifecycleOwner.renderUntilDestroy(
    renderer: StateRenderer<S>,
    source: EventFlow,
) = renderUntilDestroy(this, renderer, source)

fun <T> observeUntilStop(
    lifecycleOwner: LifecycleOwner,
    source: EventFlow,
    onNext: (T) -> Unit,
) = source.observeInLifecycle(lifecycleOwner, Lifecycle.Event.ON_STOP, onNext)

@JvmName("observeUntilStopOfOwner")
fun <T> LifecycleOwner.observeUntilStop(
    source: EventFlow,
    onNext: (T) -> Unit,
) = observeUntilStop(this, source, onNext)

// Maps a termination event to the event that opens the matching lifecycle span.
private fun oppositeOf(event: Lifecycle.Event) = when (event) {
    Lifecycle.Event.ON_CREATE -> Lifecycle.Event.ON_DESTROY
    Lifecycle.Event.ON_START -> Lifecycle.Event.ON_STOP
    Lifecycle.Event.ON_RESUME -> Lifecycle.Event.ON_PAUSE
    Lifecycle.Event.ON_PAUSE -> Lifecycle.Event.ON_RESUME
    Lifecycle.Event.ON_STOP -> Lifecycle.Event.ON_START
    Lifecycle.Event.ON_DESTROY -> Lifecycle.Event.ON_CREATE
    Lifecycle.Event.ON_ANY -> Lifecycle.Event.ON_ANY
}

fun <T> FlowStateSource.collectInLifecycle(
    lifecycleOwner: LifecycleOwner,
    terminationEvent: Lifecycle.Event,
    onNext: (T) -> Unit,
) {
    val lifecycleScope = lifecycleOwner.lifecycleScope

    lifecycleScope.launch {
        // For ON_STOP, oppositeOf gives ON_START, whose targetState is STARTED. Collection then
        // runs while started, is cancelled on stop and restarts on the next start. For ON_DESTROY
        // it runs from CREATED until destroy.
        lifecycleOwner.repeatOnLifecycle(oppositeOf(terminationEvent).targetState) {
            observeValues().collect {
                onNext(it as T)
            }
        }
    }
}

fun <T> ObservableStateSource.subscribeInLifecycle(
    lifecycleOwner: LifecycleOwner,
    terminationEvent: Lifecycle.Event,
    onNext: (T) -> Unit,
) {
    observeValues()
        .observeOn(ImmediateOrMainScheduler)
        .subscribe { onNext(it as T) }
        .disposeOn(lifecycleOwner.lifecycle, terminationEvent)
}
