/*
 * Runs the action on resume and removes itself at the first pause or stop, so the action fires at
 * most once after the observer is added.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OneShotResumeObserver(
    private val action: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> action()
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP -> source.lifecycle.removeObserver(this)

            else -> Unit
        }
    }
}
