/*
 * Shows the update dialog over the most recently resumed activity, which it tracks through
 * lifecycle callbacks in one shared instance. The reference is cleared only when that same
 * activity stops. A later stop from an older activity therefore does not drop a newer one that has
 * since resumed. If no activity is held, or it is not a FragmentActivity, showDialog does nothing.
 */
package ru.welnonix.feature.common.app_version

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import lifecycle.ActivityLifecycleListener
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppVersionDialogLauncher @Inject constructor() : ActivityLifecycleListener {

    private var activity: Activity? = null

    fun showDialog(mandatoryUpdate: Boolean) {
        findFragmentManager()?.run {
            AppVersionAvailableDialog.newInstance(mandatoryUpdate)
                .showNow(this, AppVersionAvailableDialog.TAG)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        this@AppVersionDialogLauncher.activity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (activity === this@AppVersionDialogLauncher.activity) {
            this@AppVersionDialogLauncher.activity = null
        }
    }

    private fun findFragmentManager(): FragmentManager? {
        return (activity as? FragmentActivity)?.supportFragmentManager
    }
}
