package ru.welnonix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import ru.welnonix.common.receiver.BroadcastAction
import ru.welnonix.common.receiver.BroadcastActionReceiver
import ru.welnonix.ui.activity.OrderCheckActivity

/**
 * App-wide broadcasts. The ones that need a screen opened go to [BroadcastActionReceiver]; the
 * others are sent inside the app's package for whichever screen listens.
 */
object BroadcastUtil {

    const val ACTION_SHOW_RATE = "ru.welnonix.APPLICATION_BROADCAST_SHOW_RATE"
    const val ACTION_ORDER_PLACED = "ru.welnonix.ACTION_ORDER_PLACED"
    const val ACTION_ORDERS_UPDATE = "ru.welnonix.ACTION_ORDERS_UPDATE"
    const val ACTION_USER_INFO_UPDATE = "ru.welnonix.ACTION_USER_INFO_UPDATE"
    const val ACTION_REGISTRATION = "ru.welnonix.ACTION_REGISTRATION"
    const val ACTION_SIGN_UP = "ru.welnonix.ACTION_SIGN_UP"
    const val ACTION_NEW_ACCOUNT = "ru.welnonix.ACTION_NEW_ACCOUNT"
    const val ACTION_BASKET_CLEARED = "ru.welnonix.ACTION_BASKET_CLEARED"

    /**
     * The receiver reads the mandatory flag under this key.
     */
    private const val EXTRA_MANDATORY_UPDATE = "mandatory_update_flag"

    private fun sendToReceiver(context: Context, action: BroadcastAction, fill: Intent.() -> Unit = {}) {
        val intent = Intent(context.applicationContext, BroadcastActionReceiver::class.java)
        intent.action = action.value
        intent.fill()
        context.applicationContext.sendBroadcast(intent)
    }

    private fun sendInApp(context: Context, action: String, fill: Intent.() -> Unit = {}) {
        val intent = Intent(action)
        intent.`package` = context.packageName
        intent.fill()
        context.applicationContext.sendBroadcast(intent)
    }

    @JvmStatic
    fun sendAppUpdate(context: Context, mandatory: Boolean) =
        sendToReceiver(context, BroadcastAction.BROADCAST_ACTION_APP_VERSION_UPDATE) {
            putExtra(EXTRA_MANDATORY_UPDATE, mandatory)
        }

    /**
     * The server no longer accepts the session: the user is asked to sign in again.
     */
    @JvmStatic
    fun sendLogout(context: Context) = sendToReceiver(context, BroadcastAction.BROADCAST_ACTION_UNAUTHORIZED)

    @JvmStatic
    fun sendNoNameInProfile(context: Context) = sendToReceiver(context, BroadcastAction.BROADCAST_ACTION_NO_USER_NAME)

    /**
     * The sign-in screen goes back to the phone step and shows [message]; the action doubles as
     * the extra key.
     */
    @JvmStatic
    fun sendSmsCodeObsolete(context: Context, message: String?) =
        sendInApp(context, BroadcastAction.BROADCAST_ACTION_RETURN_TO_SMS_REQUEST.value) {
            putExtra(BroadcastAction.BROADCAST_ACTION_RETURN_TO_SMS_REQUEST.value, message)
        }

    /**
     * Closes every open screen, which ends the app.
     */
    @JvmStatic
    fun exitApp(activity: Activity) {
        sendInApp(activity, BroadcastAction.BROADCAST_ACTION_CLOSE_ALL_ACTIVITIES.value)
        activity.finishAffinity()
    }

    /**
     * Opens the rating of the order on the main screen.
     */
    @JvmStatic
    fun sendRateOrderBroadcast(context: Context, orderId: Long?, orderQueue: String?) =
        sendInApp(context, ACTION_SHOW_RATE) {
            putExtra(OrderCheckActivity.EXTRA_WEBVIEW_ORDER_ID, orderId ?: 0L)
            putExtra(OrderCheckActivity.EXTRA_QUEUE, orderQueue)
        }

    @JvmStatic
    fun sendOrderPlacedBroadcast(context: Context) = sendInApp(context, ACTION_ORDER_PLACED)

    @JvmStatic
    fun sendOrdersUpdateBroadcast(context: Context) = sendInApp(context, ACTION_ORDERS_UPDATE)

    @JvmStatic
    fun sendUserInfoUpdateBroadcast(context: Context) = sendInApp(context, ACTION_USER_INFO_UPDATE)

    @JvmStatic
    fun sendRegistrationBroadcast(context: Context) = sendInApp(context, ACTION_REGISTRATION)

    @JvmStatic
    fun sendSignUpBroadcast(context: Context) = sendInApp(context, ACTION_SIGN_UP)

    @JvmStatic
    fun sendNewAccountBroadcast(context: Context) = sendInApp(context, ACTION_NEW_ACCOUNT)

    @JvmStatic
    fun sendBasketCleared(context: Context) = sendInApp(context, ACTION_BASKET_CLEARED)
}
