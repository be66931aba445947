/*
 * Cancels the signal held by the given QueuedSignalOwner when the observed lifecycle reaches
 * ON_DESTROY. Every other event is ignored, and a null signal is skipped.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers.queued

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import signals.QueuedSignalOwner
import ru.welnonix.common.lifecycle.lifecycle_observers.InfoPopupQueueManager

class QueuedSignalOwnerLifecycleObserver constructor(private val queuedSignalOwner: QueuedSignalOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            queuedSignalOwner.signal?.cancel()
        }
    }
}
