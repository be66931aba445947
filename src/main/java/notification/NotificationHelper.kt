/*
 * Shows one app notification titled with the app name and using the default notification sound,
 * with or without a tap action. showWithIntent wraps an Activity Intent in an immutable
 * PendingIntent for showWithPendingIntent; showSimple sets no content intent. AppLifecycleHelper
 * builds and posts every one under id 102.
 */
package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import ru.welnonix.R

object NotificationHelper {

    fun showWithPendingIntent(context: Context, pendingIntent: PendingIntent, description: String) {
        val notification = AppLifecycleHelper.buildNotification(
            context.applicationContext,
            context.getString(R.string.app_name),
            description
        )

        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notification.setContentIntent(pendingIntent)

        AppLifecycleHelper.showNotification(102, context.applicationContext, notification)
    }

    fun showWithIntent(context: Context, notificationIntent: Intent, description: String) {
        // Overwrites the caller's flags. With CLEAR_TOP and SINGLE_TOP, an already running target
        // Activity is brought forward and receives the intent instead of a new copy being created.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // Request code 0 with FLAG_UPDATE_CURRENT means a later call with an equivalent Intent
        // reuses this PendingIntent and replaces its extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )!!

        showWithPendingIntent(context, pendingIntent, description)
    }

    fun showSimple(context: Context, description: String) {
        val notification = AppLifecycleHelper.buildNotification(
            context.applicationContext,
            context.getString(R.string.app_name),
            description
        )

        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        AppLifecycleHelper.showNotification(102, context.applicationContext, notification)
    }
}
