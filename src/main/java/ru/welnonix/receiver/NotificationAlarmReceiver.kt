/*
 * Turns alarm broadcasts into local reminder notifications. onReceive drops intents that have no
 * action or arrive while auto notifications are off in BurgerConf, then branches on the action
 * string. The complete-order, use-app and make-order reminders are built at once. The bonus-card,
 * email and invite-friends reminders first load user info on an io thread, then decide on the main
 * thread whether to show anything. Every path that posts a notification, except the email
 * reminder, stores the current time in shared preferences through setTimeInPrefsWhenUserGetsPush.
 */
package ru.welnonix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.StringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import notification.NotificationHelper
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.model.configuration.configuration_impl.BurgerConf
import ru.welnonix.model.configuration.configuration_interface.IConfiguration
import ru.welnonix.ui.activity.AuthenticationActivity
import ru.welnonix.ui.activity.BasketThreeStepActivity
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.splash.SplashScreenActivity

class NotificationAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var configuration: IConfiguration

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The system creates receivers through the no-argument constructor, so injection runs here to
     * fill both lateinit fields before onReceive can read them.
     */
    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Authorized users are sent straight to the basket screen; everyone else goes to
     * authentication first.
     */
    private fun createAutoPushBasketIntent(context: Context): Intent {
        return if (userRepository.isAuthorized()) {
            Intent(context, BasketThreeStepActivity::class.java)
        } else {
            AuthenticationActivity.createIntent(context)
        } ?: Intent(context, SplashScreenActivity::class.java)
    }

    /**
     * The deep link is carried twice, as the intent URI and as the EXTRA_DEEP_LINK extra, both
     * using the same authority string.
     */
    private fun createIntentWithDeepLink(context: Context, @StringRes deepLinkAuthority: Int): Intent {
        return Intent(context, SplashScreenActivity::class.java)
            .apply {
                data = Uri.Builder().scheme(context.getString(2131886563))
                    .authority(context.getString(deepLinkAuthority)).build()
                putExtra("EXTRA_DEEP_LINK", context.getString(deepLinkAuthority))
            }
    }

    /**
     * The action string passed in picks which check runs against the loaded user info. Results are
     * observed on the main thread before any notification is posted.
     */
    private fun getUserInfoAndShowNotification(action: String, context: Context) {
        userRepository.getUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ userInfo ->
                when (action) {
                    "ru.welnonix.remind_activate_bonus_card" -> {
                        // An empty card list also yields null here, so a user with no cards gets
                        // the reminder.
                        val activeBonusCard = userInfo.getBonusCards().find { it.status == BonusCardStatus.ACTIVE }

                        if (activeBonusCard == null) {
                            setTimeInPrefsWhenUserGetsPush(context)

                            val pushIntent = MainActivity.createIntent(context, MainActivity.EXTRA_SHOW_PROFILE)
                            val pushText = context.getString(2131886971)
                            NotificationHelper.showWithIntent(context, pushIntent, pushText)
                        }
                    }

                    "ru.welnonix.remind_email_is_empty" -> {
                        // This reminder has no tap target and does not update the last-push
                        // timestamp.
                        val isEmailEmpty = userInfo.getGeneralUserData().email.isEmpty()

                        if (isEmailEmpty) {
                            val pushText = context.getString(2131886973)
                            NotificationHelper.showSimple(context, pushText)
                        }
                    }

                    "ru.welnonix.remind_invite_friends" -> {
                        // The reminder fires only when the counter is exactly zero; any other
                        // count shows nothing.
                        if (userInfo.getUserPromo().friendCounter.toInt() == 0) {
                            setTimeInPrefsWhenUserGetsPush(context)

                            val pushIntent = Intent(context, SplashScreenActivity::class.java)
                                .setData(Uri.Builder().authority("promo").build())
                            val pushText = context.getString(2131886974)
                            NotificationHelper.showWithIntent(context, pushIntent, pushText)
                        }
                    }
                }
            }, { })
    }

    /**
     * The timestamp is written first, so it is recorded before the text and target are chosen.
     */
    private fun handleRemindCompleteOrderAction(context: Context) {
        setTimeInPrefsWhenUserGetsPush(context)

        val deepLinkAutoPushText = context.getString(2131886977)
        context.getString(2131886978)
        val autoPushCartText = configuration.autoPushCartText

        // The configured text picks the case. Null or empty uses the default string and opens the
        // basket or authentication screen. Text equal to the deep-link string opens
        // SplashScreenActivity through the deep link. Any other text is shown as is and opens the
        // basket or authentication screen.
        val (pushText, pushIntent) = when {
            autoPushCartText.isNullOrEmpty() -> {
                val pushText = context.getString(2131886972)
                val pushIntent = createAutoPushBasketIntent(context)
                pushText to pushIntent
            }

            autoPushCartText == deepLinkAutoPushText -> {
                val pushText = deepLinkAutoPushText
                val pushIntent = createIntentWithDeepLink(context, 2131886561)
                pushText to pushIntent
            }

            else -> {
                val pushText = autoPushCartText
                val pushIntent = createAutoPushBasketIntent(context)
                pushText to pushIntent
            }
        }

        NotificationHelper.showWithIntent(context, pushIntent, pushText)
    }

    /**
     * Stores the time in milliseconds under a fixed key; apply writes asynchronously, so onReceive
     * does not wait on disk.
     */
    private fun setTimeInPrefsWhenUserGetsPush(context: Context) {
        context.applicationContext.getSharedPreferences(
            "BroadcastUtil.PREFS_BROADCASTS",
            Context.MODE_PRIVATE
        ).edit().putLong("BroadcastUtil.PREF_LAST_TIME_USER_GOT_PUSH", System.currentTimeMillis()).apply()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a blank action returns here, as does a disabled auto-notification flag.
        if (TextUtils.isEmpty(intent?.action) || !BurgerConf.get().isAutoNotificationEnabled) return

        when (intent?.action) {

            "ru.welnonix.remind_complete_order" -> handleRemindCompleteOrderAction(context)

            "ru.welnonix.remind_use_app", "ru.welnonix.remind_make_order" -> {
                setTimeInPrefsWhenUserGetsPush(context)

                val pushIntent = Intent(context, SplashScreenActivity::class.java)
                    .setData(Uri.Builder().authority("coupons").build())
                // Both actions share the coupons target and differ only in text: make-order picks
                // one string, and use-app falls to the else branch.
                val pushText = context.getString(
                    when (intent!!.action) {
                        "ru.welnonix.remind_make_order" -> 2131886976
                        else -> 2131886975
                    }
                )
                NotificationHelper.showWithIntent(context, pushIntent, pushText)
            }

            "ru.welnonix.remind_activate_bonus_card", "ru.welnonix.remind_email_is_empty", "ru.welnonix.remind_invite_friends" -> {
                // The action is forwarded so the asynchronous handler can branch on it after user
                // info arrives.
                intent!!.action?.let { getUserInfoAndShowNotification(it, context) }
            }
        }
    }
}
