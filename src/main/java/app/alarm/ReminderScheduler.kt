package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.TimeUnit
import ru.welnonix.common.receiver.AlarmNotificationKey
import ru.welnonix.common.receiver.AlarmNotificationLauncher
import ru.welnonix.common.receiver.BroadcastAction
import ru.welnonix.common.receiver.BroadcastActionReceiver
import ru.welnonix.domain.model.base.ExtendedErrorMessage

/**
 * Планировщик напоминаний
 */
object ReminderScheduler {

    /**
     * One request code is shared by every reminder; the alarms stay apart because each intent
     * carries its own action from getTaskIntent.
     */
    private const val UNDEFINED_REQUEST_CODE = 1708

    /**
     * Отменить напоминание о заказе
     */
    @JvmStatic
    fun cancelMakeOrderReminder(context: Context) {
        cancelAlarm(context, AlarmNotificationKey.ACTION_REMIND_MAKE_ORDER)
    }

    /**
     * Проверить, получал ли пользователь уведомление в пределах последних 24 часов
     */
    private fun wasPushSentRecently(context: Context): Boolean {
        // The file and key names here must match saveLastPushTime, or the 24-hour check reads a
        // different value.
        val prefs = context.applicationContext.getSharedPreferences("BroadcastUtil.PREFS_BROADCASTS", Context.MODE_PRIVATE)
        val lastTime = prefs.getLong("BroadcastUtil.PREF_LAST_TIME_USER_GOT_PUSH", 0)
        // With no saved time the default 0 makes the elapsed time huge, so a user who never got a
        // push counts as not recent.
        return System.currentTimeMillis() - lastTime < TimeUnit.HOURS.toMillis(24)
    }

    /**
     * Отменить ранее созданную задачу с указанным ключом.
     * Если задача не найдена, ничего не происходит.
     */
    private fun cancelAlarm(context: Context, key: AlarmNotificationKey) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        val intent = getTaskIntent(context, key)
        // FLAG_NO_CREATE returns null when no matching pending intent exists, so cancelling a
        // reminder that was never scheduled does nothing.
        val pi = PendingIntent.getBroadcast(
            context.applicationContext,
            UNDEFINED_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (pi != null && alarmManager != null) {
            alarmManager.cancel(pi)
            // Cancelling the pending intent too means a later FLAG_NO_CREATE lookup returns null
            // for this key.
            pi.cancel()
        }
    }

    /**
     * Выслать через 14 дней напоминание о возвращении в приложение
     */
    fun scheduleUseAppReminder(context: Context) {
        val time = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(14)
        scheduleAlarm(context, AlarmNotificationKey.ACTION_REMIND_USE_APP, time)
    }

    /**
     * Через секунду напомнить пользователю, что адрес электронной почты не заполнен
     */
    @JvmStatic
    fun scheduleEmailEmptyReminder(context: Context) {
        // Like every scheduled reminder, this one is skipped if a push was saved in the last 24
        // hours.
        val time = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(1)
        scheduleAlarm(context, AlarmNotificationKey.ACTION_REMIND_EMAIL_IS_EMPTY, time)
    }

    /**
     * Выслать широковещательное сообщение о том, что пользователь не авторизован
     */
    fun sendUnauthorizedBroadcast(context: Context) {
        val intent = Intent(context.applicationContext, BroadcastActionReceiver::class.java)
        intent.action = BroadcastAction.BROADCAST_ACTION_UNAUTHORIZED.value
        context.applicationContext.sendBroadcast(intent)
    }

    /**
     * Выслать уведомление о том что есть новая версия приложения
     */
    fun sendAppVersionUpdate(context: Context, extra: Boolean) {
        val intent = Intent(context.applicationContext, BroadcastActionReceiver::class.java).apply {
            action = BroadcastAction.BROADCAST_ACTION_APP_VERSION_UPDATE.value
            // The receiver reads this flag; a change to the key must be made there as well.
            putExtra("mandatory_update_flag", extra)
        }
        context.applicationContext.sendBroadcast(intent)
    }

    /**
     * Выслать уведомление о том что имя пользователя отсутствует
     */
    fun sendNoUserNameBroadcast(context: Context) {
        val intent = Intent(context.applicationContext, BroadcastActionReceiver::class.java)
        intent.action = BroadcastAction.BROADCAST_ACTION_NO_USER_NAME.value
        context.applicationContext.sendBroadcast(intent)
    }

    fun sendReturnToSmsRequest(context: Context, errorMessage: ExtendedErrorMessage?) {
        val returnIntent = Intent().apply {
            // The action string doubles as the extra key; errorMessage may be null.
            putExtra(BroadcastAction.BROADCAST_ACTION_RETURN_TO_SMS_REQUEST.value, errorMessage)
            action = BroadcastAction.BROADCAST_ACTION_RETURN_TO_SMS_REQUEST.value
            `package` = context.packageName
        }
        // Sent through LocalBroadcastManager, so only receivers registered in this process get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(returnIntent)
    }

    /**
     * Через 7 дней напомнить пользователю о возможности пригласить друзей
     */
    fun scheduleInviteFriendsReminder(context: Context) {
        val time = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)
        scheduleAlarm(context, AlarmNotificationKey.ACTION_REMIND_INVITE_FRIENDS, time)
    }

    /**
     * Через 2 дня напомнить пользователю о возможности сделать заказ
     */
    fun scheduleMakeOrderReminder(context: Context) {
        val time = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)
        scheduleAlarm(context, AlarmNotificationKey.ACTION_REMIND_MAKE_ORDER, time)
    }

    /**
     * Запомнить время когда пользователь получил последнее напоминание
     */
    fun saveLastPushTime(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences("BroadcastUtil.PREFS_BROADCASTS", Context.MODE_PRIVATE)
        prefs.edit().putLong("BroadcastUtil.PREF_LAST_TIME_USER_GOT_PUSH", System.currentTimeMillis()).apply()
    }

    /**
     * Создать новый [android.content.Intent] для перехвата системной задачи указанного
     * типа.
     *
     * @param key   тип системной задачи
     */
    private fun getTaskIntent(context: Context, key: AlarmNotificationKey) = Intent(
        context.applicationContext,
        AlarmNotificationLauncher::class.java
    ).apply {
        action = key.value
    }

    /**
     * Запланировать в системе задачу указанного типа на указанное время.
     */
    private fun scheduleAlarm(context: Context, key: AlarmNotificationKey, time: Long) {
        // Scheduling is skipped silently within 24 hours of the last saved push, and any alarm
        // already set for this key is left in place.
        if (wasPushSentRecently(context)) return
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = getTaskIntent(context, key)
        // FLAG_CANCEL_CURRENT drops an existing pending intent for the same key, so scheduling
        // again replaces the earlier alarm.
        val pi = PendingIntent.getBroadcast(
            context.applicationContext,
            UNDEFINED_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        manager.set(
            AlarmManager.RTC_WAKEUP,
            time,
            pi
        )
    }
}
