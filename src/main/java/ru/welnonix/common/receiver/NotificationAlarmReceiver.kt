/*
 * Handles reminder broadcasts by showing local notifications. onReceive filters on the action and
 * a feature flag. It then either shows a notification at once or, for three actions, first loads
 * the user's info and shows one only if the user's state still calls for it. Most reminders that
 * are shown also record the current time in shared preferences.
 */
package ru.welnonix.common.receiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.annotation.StringRes

import javax.inject.Inject

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.splash.SplashScreenActivity

import featureflags.FeatureFlags
import appconfig.AppConfiguration
import notification.NotificationHelper
import ru.welnonix.data.repository.repository_interface.UserRepository

class NotificationAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var configuration: AppConfiguration

    init {
        // Fills the two lateinit fields when the receiver is constructed. onReceive and its
        // helpers read them, so this must finish first.
        App.getAppComponent().inject(this)
    }

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent?) {
        // A null or empty action, or disabled notifications, ends handling with nothing shown and
        // no time recorded.
        if (TextUtils.isEmpty(intent?.action) || !FeatureFlags.getFlags().areNotificationsEnabled()) {
            return
        }
        when (intent?.action) {
            "ru.welnonix.remind_complete_order" -> {
                handleRemindCompleteOrderAction(context)
            }
            "ru.welnonix.remind_make_order" -> {
                setTimeInPrefsWhenUserGetsPush(context)
                // This intent opens the splash screen with only the "coupons" authority set and no
                // scheme.
                val intentWithDeepLink = Intent(context, SplashScreenActivity::class.java)
                    .setData(Uri.Builder().authority("coupons").build())

                NotificationHelper.showNotification(context, intentWithDeepLink, context.getString(R.string.remind_make_order_info))
            }
            "ru.welnonix.remind_use_app" -> {
                setTimeInPrefsWhenUserGetsPush(context)
                val intentWithDeepLink = Intent(context, SplashScreenActivity::class.java)
                    .setData(Uri.Builder().authority("coupons").build())

                NotificationHelper.showNotification(context, intentWithDeepLink, context.getString(R.string.remind_use_app))
            }
            "ru.welnonix.remind_activate_bonus_card", "ru.welnonix.remind_email_is_empty", "ru.welnonix.remind_invite_friends" -> {
                // These three reminders need user data, so the check and the notification happen
                // after getUserInfo emits.
                intent?.action?.let {
                    getUserInfoAndShowNotification(it, context)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getUserInfoAndShowNotification(action: String, context: Context) {
        // The error callback is empty, so a failed fetch shows no notification and records no
        // time.
        userRepository.getUserInfo()
            .observeOn(s5.a_2.a())
            .subscribeOn(o6.a_2.b())
            .subscribe({ userStub ->
                when (action) {
                    "ru.welnonix.remind_activate_bonus_card" -> {
                        // The reminder appears when the user has no card with ACTIVE status,
                        // including when the card list is null.
                        if (userStub.bonusCards?.firstOrNull { it.status == BonusCardStatus.ACTIVE } == null) {
                            setTimeInPrefsWhenUserGetsPush(context)

                            val intent = MainActivity.createIntent(
                                    context,
                                    "EXTRA_SHOW_PROFILE"
                            )
                            NotificationHelper.showNotification(
                                    context,
                                    intent,
                                    context.getString(R.string.remind_activate_bonus_card_info)
                            )
                        }
                    }
                    "ru.welnonix.remind_email_is_empty" -> {
                        // Only a non-null email that is empty triggers this; a missing email or
                        // missing general data shows nothing. Unlike the other reminders, this
                        // path does not record the push time.
                        if (userStub.generalUserData?.email?.isEmpty() == true) {
                            NotificationHelper.showSimpleNotification(
                                context,
                                context.getString(R.string.remind_email_is_empty_info)
                            )
                        }
                    }
                    "ru.welnonix.remind_invite_friends" -> {
                        // A null promo or null counter does not equal 0, so only an explicit zero
                        // count shows the reminder.
                        if (userStub.userPromo?.friendCounter?.toInt() == 0) {
                            setTimeInPrefsWhenUserGetsPush(context)
                            val intentWithDeepLink = Intent(context, SplashScreenActivity::class.java)
                                .setData(Uri.Builder().authority("promo").build())

                            NotificationHelper.showNotification(context, intentWithDeepLink, context.getString(R.string.remind_invite_friends))
                        }
                    }
                }
            }, { })
    }

    private fun handleRemindCompleteOrderAction(context: Context) {
        setTimeInPrefsWhenUserGetsPush(context)

        val defaultPushTitle = context.getString(R.string.complete_order)
        val autoPushTitle = context.getString(R.string.complete_autopush)
        val titleForGroupedNotification = context.getString(R.string.orders)
        val autoPushTitleFromConfig = configuration.getAutoPushTitle()

        // Picks the title and the target. With no configured title, the default title opens the
        // basket flow. A configured title equal to the complete_autopush resource uses the auth
        // deep link. Any other configured title is shown as is with the basket flow, so a
        // configured "Finish your order" gives that title plus the basket intent.
        val pair = when {
            autoPushTitleFromConfig.isNullOrEmpty() -> Pair(defaultPushTitle, createAutoPushBasketIntent(context))

            autoPushTitleFromConfig == autoPushTitle -> Pair(autoPushTitle, createIntentWithDeepLink(context, R.string.complete_order_deep_link_auth))

            else -> Pair(autoPushTitleFromConfig, createAutoPushBasketIntent(context))
        }

        NotificationHelper.showNotification(context, pair.second, pair.first.toString())
    }

    private fun createIntentWithDeepLink(context: Context, @StringRes deeplinkAuthority: Int): Intent {
        return Intent(context, SplashScreenActivity::class.java)
                .apply {
                    // The URI combines the scheme resource with the given authority, and the same
                    // authority string also goes into the EXTRA_DEEP_LINK extra.
                    data = Uri.Builder().scheme(context.getString(R.string.deep_link_default_scheme))
                            .authority(context.getString(deeplinkAuthority))
                            .build()

                    putExtra("EXTRA_DEEP_LINK", context.getString(deeplinkAuthority))
                }
    }

    private fun createAutoPushBasketIntent(context: Context): Intent {
        // Authorized users go straight to the basket, and everyone else goes to authentication
        // first.
        val intent = if (userRepository.isAuthorized())
            Intent(context, BasketThreeStepActivity::class.java)
        else AuthenticationActivity.createIntent(context)

        // If the chosen intent is null, the splash screen opens instead.
        return intent ?: Intent(context, SplashScreenActivity::class.java)
    }

    private fun setTimeInPrefsWhenUserGetsPush(context: Context) {
        // Stores wall-clock milliseconds. apply writes asynchronously, so the receiver does not
        // wait on disk.
        context.applicationContext.getSharedPreferences("BroadcastUtil.PREFS_BROADCASTS", Context.MODE_PRIVATE)
                .edit()
                .putLong("BroadcastUtil.PREF_LAST_TIME_USER_GOT_PUSH", System.currentTimeMillis())
                .apply()
    }

}
