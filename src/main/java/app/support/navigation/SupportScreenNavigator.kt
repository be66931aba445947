/*
 * Opens support screens from the activity that ActivityProvider hands to withActivity as the
 * lambda receiver. One path opens a chat page in WebViewActivity, and the other starts the dialog
 * activity with an extra marking the server as unavailable. Each public method only wraps its
 * private launcher in withActivity, so launching happens only when that helper runs the lambda.
 */
package app.support.navigation

import android.app.Activity
import android.content.Intent
import app.navigation.ActivityProvider
import app.navigation.withActivity
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.domain.model.common.webview.WebViewMode
import ru.welnonix.feature.common.tech_work.AlriNoDialogActivity
import ru.welnonix.feature.common.webview.WebViewActivity

class SupportScreenNavigator @Inject constructor(private val activityProvider: ActivityProvider) {

    fun openSupportChat() {
        activityProvider.withActivity {
            launchSupportChat(this)
        }
    }

    fun openAlriNoScreen() {
        activityProvider.withActivity {
            launchAlriNo(this)
        }
    }

    private fun launchSupportChat(activity: Activity) {
        // Shows the chat page in WebViewActivity in CHAT mode, with its title read from string
        // resources through the activity.
        activity.startActivity(
            WebViewActivity.createIntent(
                activity,
                "https://supportai.example/widget/chat.html",
                activity.getString(R.string.support_yandex_chat_title),
                WebViewMode.CHAT
            )
        )
    }

    private fun launchAlriNo(activity: Activity) {
        activity.startActivity(
            Intent(activity, AlriNoDialogActivity::class.java).apply {
                // NEW_TASK allows the start from any activity context, and REORDER_TO_FRONT brings
                // an existing instance of the dialog forward instead of stacking another copy.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // Always set to true on this path; AlriNoDialogActivity reads this key.
                putExtra(AlriNoDialogActivity.IS_SERVER_UNAVAILABLE, true)
            }
        )
    }
}
