package ru.welnonix.domain.interactor

import android.content.Context
import android.content.Intent
import android.os.Process
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Restarts the application: the launcher screen is started in a fresh task and the current
 * process ends, so settings read once at start (debug feature toggles) take effect.
 */
class RebootInteractor @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun reboot() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
        Process.killProcess(Process.myPid())
    }
}
