/*
 * Opens this app's page in the system notification settings and lets a Fragment run a callback
 * when the user comes back.
 */
package notification

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

object NotificationSettingsLauncher {

    fun createSettingsIntent(activity: Activity): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        return intent
    }

    /**
     * Like any registerForActivityResult call, this must happen before the Fragment is started.
     * The callback runs for every result code because the result is ignored.
     */
    fun Fragment.registerResultLauncher(callback: () -> Unit): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            invokeCallback(callback, result)
        }

    private fun invokeCallback(callback: () -> Unit, result: ActivityResult) {
        callback()
    }
}
