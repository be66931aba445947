/*
 * Forwards activity lifecycle events to CurrentActivityProvider. Creation, start and resume each
 * report the activity as started, and stop reports it as stopped.
 */
package ru.welnonix.common.ui.view_provider

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        CurrentActivityProvider.onActivityStarted(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        CurrentActivityProvider.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        CurrentActivityProvider.onActivityStarted(activity)
    }

    /**
     * Pause does not clear the activity, so a paused but still visible activity stays reported
     * until it is stopped.
     */
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        CurrentActivityProvider.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
