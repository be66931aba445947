/*
 * Handles reminder alarm broadcasts by showing local notifications, but only when the intent has a
 * non-empty action and remote config enables auto notifications. The action string is mapped
 * through AlarmNotificationKey. The use-app and make-order reminders always show a notification
 * that opens SplashScreenActivity with "coupons" as the data authority. The invite-friends and
 * email reminders first check user data and may show nothing. Every branch that shows a
 * notification through showWithIntent also records the push time with ReminderScheduler.
 */
package ru.welnonix.common.receiver

import app.alarm.ReminderScheduler
import app.analytics.ProfileAvatarInteractor
import app.analytics.RemoteConfigStore
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import dagger.hilt.android.AndroidEntryPoint
import app.feature.interactor.AuthSessionInteractor
import javax.inject.Inject
import notification.NotificationHelper
import ru.welnonix.R
import ru.welnonix.domain.model.loyalty.UserPrivatePromo
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.feature.splash.SplashScreenActivity

@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmNotificationLauncher : Hilt_AlarmNotificationLauncher() {

    @Inject
    lateinit var userInteractor: ProfileAvatarInteractor
    @Inject
    lateinit var authSessionInteractor: AuthSessionInteractor
    @Inject
    lateinit var configurationInteractor: RemoteConfigStore

    override fun onReceive(context: Context, intent: Intent?) {
        // Must run first: the Hilt base class performs injection here, which sets the lateinit
        // fields used below.
        super.onReceive(context, intent)
        val action: String? = intent?.action
        // TextUtils.isEmpty covers a null intent, a null action and an empty string alike.
        if (!TextUtils.isEmpty(action) && configurationInteractor.autoNotificationEnabled){
            // Unknown actions map to EMPTY and fall into the else branch, which does nothing.
            when (AlarmNotificationKey.getByValue(action)) {
               AlarmNotificationKey.ACTION_REMIND_USE_APP -> {
                   ReminderScheduler.saveLastPushTime(context)
                   val pushMesssageText: String = context.getString(R.string.notification_use_app)
                   // The same text serves as the notification body and as the push_message_text
                   // extra, so the opened screen receives the identical string.
                   NotificationHelper.showWithIntent(
                       context,  Intent(context, SplashScreenActivity::class.java)
                           .setData(Uri.Builder().authority("coupons").build())
                           .putExtra("push_message_text", pushMesssageText),
                       pushMesssageText
                   )
               }
               AlarmNotificationKey.ACTION_REMIND_MAKE_ORDER -> {
                   ReminderScheduler.saveLastPushTime(context)
                   val pushMesssageText: String = context.getString(R.string.notification_make_order)
                   NotificationHelper.showWithIntent(
                       context,  Intent(context, SplashScreenActivity::class.java)
                           .setData(Uri.Builder().authority("coupons").build())
                           .putExtra("push_message_text", pushMesssageText),
                       pushMesssageText
                   )
               }
               AlarmNotificationKey.ACTION_REMIND_INVITE_FRIENDS -> notifyInviteFriends(context)
               // This reminder shows a plain notification with no target intent and does not save
               // the push time.
               AlarmNotificationKey.ACTION_REMIND_EMAIL_IS_EMPTY -> notifyEmailIsEmpty(userInteractor.getUserProfile(), context)
               else -> return
            }
        }
    }

    private fun notifyEmailIsEmpty(userData: GeneralUserData, context: Context) {
        if (userData.email.isEmpty()) {
            NotificationHelper.showSimple(context, context.getString(R.string.local_notification_stub_text))
        }
    }

    private fun notifyInviteFriends(context: Context) {
        val generalUserData: UserPrivatePromo? = userInteractor.getUserPrivatePromo()

        // A null friendCounter falls back to 100, so only a counter of exactly zero notifies: a
        // counter of 0 shows the notification, while 3 or null show nothing.
        if (generalUserData != null && (generalUserData.friendCounter?.toInt() ?: 100) == 0) {
            val pushMesssageText: String = context.getString(R.string.notification_invite_friends)
            ReminderScheduler.saveLastPushTime(context)
            NotificationHelper.showWithIntent(
                context,  Intent(context, SplashScreenActivity::class.java)
                    .setData(Uri.Builder().authority("promo").build())
                    .putExtra("push_message_text", pushMesssageText),
                pushMesssageText
            )
        }
    }

}
