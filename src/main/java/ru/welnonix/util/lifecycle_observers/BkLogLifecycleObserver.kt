/*
 * Logs each lifecycle event of whatever owner it is attached to under the LIFECYCLE tag. Each
 * entry is the owner's simple class name and the event, e.g. "ProfileFragment | ON_RESUME".
 */
package ru.welnonix.util.lifecycle_observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ru.welnonix.util.Logger2

class BkLogLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val tag = "LIFECYCLE"
        val clazz = source.javaClass.simpleName
        val info = "${clazz ?: ""} | $event"
        Logger2.log(tag, info)
    }
}
