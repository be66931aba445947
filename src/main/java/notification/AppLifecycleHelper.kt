/*
 * Builds notifications in two forms and posts them. buildNotification returns NotificationCompat
 * builders, which showNotification posts, and buildSplashNotification returns a platform
 * Notification.Builder, which showSplashNotification posts. Builders come back unposted, so
 * callers can still change them before handing them to a show method. Each show method calls
 * register first, so the channel exists on API 26 and above, then checks canPost and drops the
 * notification silently when posting is not allowed.
 */
package notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import ru.welnonix.R

/**
 * Builds and posts the app's notifications on its one notification channel. [register] creates
 * the channel and runs on every screen resume, so the channel exists before anything is posted.
 */
object AppLifecycleHelper {

    private const val CHANNEL_ID = "welnonix_default"

    @JvmStatic
    fun register(context: Context) {
        // Notification channels exist only from API 26 (O), so older versions have nothing to
        // create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // The lookup means the channel is created once, with the app name at that time, and later
        // calls leave it alone.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    /**
     * This is the base that the push overload extends: the channel, small icon, title and text,
     * and auto-cancel, so a tap removes the notification.
     */
    @JvmStatic
    fun buildNotification(context: Context, title: String?, text: String?): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_logo)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)

    /**
     * A push notification: the image, when there is one, is shown as the large icon; [isBigText]
     * lets a long text unfold.
     */
    @JvmStatic
    fun buildNotification(
        context: Context,
        title: String?,
        text: String?,
        image: Bitmap?,
        sound: Uri?,
        pendingIntent: PendingIntent?,
        isBigText: Boolean,
    ): NotificationCompat.Builder = buildNotification(context, title, text).apply {
        // A null image leaves the large icon unset.
        image?.let { setLargeIcon(it) }
        setSound(sound)
        setContentIntent(pendingIntent)
        // The expanded style shows the same text as the collapsed one, only unfolded.
        if (isBigText) setStyle(NotificationCompat.BigTextStyle().bigText(text))
    }

    @JvmStatic
    fun showNotification(id: Int, context: Context, builder: NotificationCompat.Builder) {
        // On API 26 and above a notification needs its channel to exist before notify, so the
        // channel is created here as well.
        register(context)
        // Without permission the notification is dropped with no error reported to the caller.
        if (!canPost(context)) return
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    /**
     * A notification that opens the splash screen, built on the platform builder.
     */
    @JvmStatic
    fun buildSplashNotification(
        context: Context,
        title: String?,
        text: String?,
        sound: Uri?,
        pendingIntent: PendingIntent?,
        isBigText: Boolean,
    ): Notification.Builder {
        // From API 26 the builder takes the channel, and the sound parameter is applied only in
        // the older branch below.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, CHANNEL_ID)
        } else {
            // Before API 26 the constructor has no channel, so the sound is set on the
            // notification itself.
            @Suppress("DEPRECATION")
            Notification.Builder(context).setSound(sound)
        }
        builder.setSmallIcon(R.drawable.ic_notification_logo)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        if (isBigText) builder.setStyle(Notification.BigTextStyle().bigText(text))
        return builder
    }

    @JvmStatic
    fun showSplashNotification(id: Int, context: Context, builder: Notification.Builder) {
        register(context)
        if (!canPost(context)) return
        // A null system service means nothing is posted.
        context.getSystemService(NotificationManager::class.java)?.notify(id, builder.build())
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older versions
     * always pass.
     */
    private fun canPost(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
}
