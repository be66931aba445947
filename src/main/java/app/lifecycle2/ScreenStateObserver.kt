/*
 * Logs every lifecycle event of the observed owner at debug level and passes only resume and pause
 * on to the given PopupLifecycleCallbacks as onAttach and onDetach.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ru.welnonix.common.logging.local.Logger

class ScreenStateObserver(
    private val screenStateTrackerStore: PopupLifecycleCallbacks,
) : LifecycleEventObserver {

    companion object {}

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // This runs before the when, so events that are not passed on are still logged.
        Logger.d("LIFECYCLE: ${source.javaClass.simpleName} | $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                screenStateTrackerStore.onAttach(source)
            }
            Lifecycle.Event.ON_PAUSE  -> {
                screenStateTrackerStore.onDetach(source)
            }
            else -> Unit
        }
    }
}
