/*
 * Hooks one shared observer into each activity's lifecycle when the activity is created, and the
 * shared fragment callbacks into its fragment manager. It removes both when the activity is
 * destroyed. The safe casts pass over activities that are not a LifecycleOwner or
 * FragmentActivity.
 */
package logging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.lifecycle2.ScreenStateObserver

/**
 * Lets [logObserver] follow the lifecycle of every activity, and of the fragments of each
 * FragmentActivity through [fragmentLogCallbacks].
 */
class ActivityLogCallbacks(
    private val logObserver: ScreenStateObserver,
    private val fragmentLogCallbacks: FragmentLogCallbacks,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Passing true registers the callbacks recursively, so fragments in child fragment managers
     * are reported too.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(logObserver)
        (activity as? FragmentActivity)?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(fragmentLogCallbacks, true)
    }

    /**
     * Undoes both registrations, so the destroyed activity's lifecycle and fragment manager no
     * longer hold the shared observer and callbacks.
     */
    override fun onActivityDestroyed(activity: Activity) {
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(logObserver)
        (activity as? FragmentActivity)?.supportFragmentManager
            ?.unregisterFragmentLifecycleCallbacks(fragmentLogCallbacks)
    }

    /**
     * The remaining events are left empty because the observer follows each lifecycle directly.
     */
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
