package ru.welnonix.common.ui.view_provider

import android.app.Activity
import app.navigation.ActivityProvider
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Gives the activity that ActivityLifecycleTracker last reported as started. The activity is held
 * weakly and forgotten once it stops, so a finished screen is never handed out.
 */
class CurrentActivityProvider @Inject constructor() : ActivityProvider {

    override fun get(): Activity? = current?.get()

    /**
     * Runs [block] with the current activity right away, or keeps it until the next activity
     * starts when there is none; returns the block's result, or null when it had to wait.
     */
    override fun performWithActivity(block: Function1<Any?, Any?>): Any? {
        val activity = get()
        if (activity != null) {
            return block(activity)
        }
        synchronized(pending) { pending.add(block) }
        return null
    }

    companion object {
        private var current: WeakReference<Activity>? = null
        private val pending = mutableListOf<Function1<Any?, Any?>>()

        fun onActivityStarted(activity: Activity) {
            current = WeakReference(activity)
            val waiting = synchronized(pending) { pending.toList().also { pending.clear() } }
            waiting.forEach { it(activity) }
        }

        fun onActivityStopped(activity: Activity) {
            if (current?.get() === activity) {
                current = null
            }
        }
    }
}
