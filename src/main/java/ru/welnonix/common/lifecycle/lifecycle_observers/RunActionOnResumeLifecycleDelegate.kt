/*
 * Runs the action at most once, on ON_RESUME, then unregisters itself at ON_PAUSE or ON_STOP; a
 * stop that comes before any resume removes it without running.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RunActionOnResumeLifecycleDelegate(
    private val action: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> action()
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP -> source.lifecycle.removeObserver(this)
            else -> {}
        }
    }
}
