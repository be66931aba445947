/*
 * Logs every lifecycle event from each owner it observes. ON_RESUME and ON_PAUSE are also
 * forwarded to the ScreenStateTrackerStore with the owner, and all other events are only logged.
 */
package ru.welnonix.common.lifecycle.lifecycle_observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ru.welnonix.common.logging.local.Logger

class BkLogLifecycleObserver(
    private val screenStateTrackerStore: ScreenStateTrackerStore
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.d("LIFECYCLE: ${source.javaClass.simpleName} | $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> screenStateTrackerStore.trackResumed(source)
            Lifecycle.Event.ON_PAUSE -> screenStateTrackerStore.trackPaused(source)
            else -> {}
        }
    }
}
