/*
 * Receives Firebase push messages and new registration tokens for the app. onMessageReceived
 * routes each message by payload. Data messages go to handleDataMessage, which either shows a tray
 * notification for messages matched by isSailplayMessage or picks a PushType from the "event" key.
 * Notification-only messages are checked for the auth code push. Order pushes parse the "object"
 * JSON with the gson field, and tray entries open SplashScreenActivity through PendingIntents
 * built by the create*PendingIntent helpers, while visibilityManager decides whether order pushes
 * reach the tray at all. onNewToken stores the token and forwards it to the push interactor,
 * Mindbox and AppsFlyer.
 */
package ru.welnonix.common.messaging

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.OrderManager
import app.feature.interactor.PushInteractor
import app.profile.GetUserCdpUseCase
import app.lifecycle2.AppForegroundTracker
import notification.AppLifecycleHelper

import cloud.mindbox.mobile_sdk.Mindbox

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import dagger.hilt.android.AndroidEntryPoint

import java.net.HttpURLConnection
import java.net.URL

import javax.inject.Inject

import org.joda.time.DateTime

import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.receiver.BroadcastAction
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.domain.model.order.MyOrder
import ru.welnonix.domain.model.profile.UserCdp
import ru.welnonix.feature.splash.SplashScreenActivity

@AndroidEntryPoint(FirebaseMessagingService::class)
@StabilityInferred(parameters = 0)
class GmsPushMessagingService : Hilt_GmsPushMessagingService() {

    @Inject
    lateinit var ordersInteractor: OrderManager

    @Inject
    lateinit var authSessionInteractor: AuthSessionInteractor

    @Inject
    lateinit var pushInteractor: PushInteractor

    @Inject
    lateinit var getUserCDPUseCase: GetUserCdpUseCase

    /**
     * When started is true, showOrderCompletePush drops the push and showOrderRefusedPush hands
     * the order to ordersInteractor instead of the tray.
     */
    @Inject
    lateinit var visibilityManager: AppForegroundTracker

    /**
     * Parses the order JSON carried in the "object" data key. The naming policy maps a field such
     * as orderNumber to the JSON key order_number. DateTime fields go through DateTimeTypeAdapter,
     * and java.util.Date fields use the space-separated date-time pattern.
     */
    private val gson: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter()).setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create()

    /**
     * A non-empty data map takes priority, so a message carrying both data and a notification is
     * handled only as data and never reaches handleNotificationMessage.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d("Push from: " + remoteMessage.from)
        if (remoteMessage.notification != null) {
            Logger.d("Push Message Notification Body: " + remoteMessage.notification!!.body)
        }
        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            Logger.d("Push Message data payload: " + remoteMessage.data)
            handleDataMessage(remoteMessage)
        } else if (remoteMessage.notification != null) {
            Logger.d("Push Message notification: " + remoteMessage.notification)
            handleNotificationMessage(remoteMessage)
        } else {
            Logger.d("Push Message not contains data section")
        }
    }

    /**
     * The token is always saved through registerPushToken and sent to AppsFlyer, while Mindbox
     * receives it only when isMindboxUser is true.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("Refreshed token received")
        registerPushToken(token)
        if (isMindboxUser()) {
            Mindbox.updatePushToken(getApplicationContext(), token)
        }
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token)
    }

    /**
     * Shows a tray notification for a completed or accepted order. When title is empty, it is
     * formatted from a string resource with the order queue. Nothing is shown when objectInfo is
     * null, the JSON fails to parse, orderNumber is null, or the app is started. The order number
     * becomes the notification id, and its hash becomes the PendingIntent request code, so repeat
     * pushes for one order carry the same id and request code.
     */
    private fun showOrderCompletePush(objectInfo: String?, title: String?, message: String?, imageUrl: String?) {
        var orderObj: MyOrder? = null
        var title: String? = title
        if (objectInfo != null) {
            try {
                Logger.d("Complete Order String is: $objectInfo")
                val orderObjJson = gson.fromJson(objectInfo, JsonOrderResponse::class.java)
                orderObj = MyOrder(orderObjJson)
                if (TextUtils.isEmpty(title)) {
                    val arrayOfObject = arrayOfNulls<Any>(1)
                    arrayOfObject[0] = orderObj.orderQueue
                    title = getString(2131953012, *arrayOfObject)
                }
            } catch (ex: JsonSyntaxException) {
                Logger.e(ex)
            }
            if (visibilityManager.started || orderObj == null || orderObj.orderNumber == null) {
                return
            }
            Logger.d("Send push to tray")
            val orderId = orderObj.orderNumber
            val pIntent = createOrderPendingIntent(orderId, message)
            showPushNotification(pIntent, title, message, imageUrl, Integer.valueOf(orderObj.orderNumber).toInt(), true)
        }
    }

    /**
     * Follows the same parse-then-check flow as showOrderCompletePush. An empty title is filled
     * from one of two string resources, depending on whether orderNumber is present, and an empty
     * message is filled from a third resource.
     */
    private fun showOrderRefusedPush(objectInfo: String?, title: String?, message: String?, imageUrl: String?) {
        var orderObj: MyOrder? = null
        var titleValue: String? = title
        var messageValue: String? = message
        if (objectInfo != null) {
            try {
                Logger.d("Refused Order String is: $objectInfo")
                val orderObjJson = gson.fromJson(objectInfo, JsonOrderResponse::class.java)
                orderObj = MyOrder(orderObjJson)
                if (TextUtils.isEmpty(title)) {
                    titleValue = if (orderObj.orderNumber == null) getString(2131952802) else {
                        val arrayOfObject = arrayOfNulls<Any>(1)
                        arrayOfObject[0] = orderObj.orderQueue
                        getString(2131953014, *arrayOfObject)
                    }
                }
                if (TextUtils.isEmpty(message)) {
                    messageValue = getString(2131953013)
                }
            } catch (ex: JsonSyntaxException) {
                Logger.e(ex)
            }
            if (orderObj == null || orderObj.orderNumber == null) {
                return
            }
            // This is the one order case that is not dropped while the app is started: the parsed
            // order goes to ordersInteractor instead of the tray.
            if (visibilityManager.started) {
                ordersInteractor.setOrderRefused(orderObj)
            } else {
                Logger.d("Send push to tray")
                val orderId = orderObj.orderNumber
                val pIntent = createOrderPendingIntent(orderId, messageValue)
                showPushNotification(pIntent, titleValue, messageValue, imageUrl, Integer.valueOf(orderObj.orderNumber).toInt(), true)
            }
        }
    }

    /**
     * Passes the auth code as the "code" extra to receivers of BROADCAST_AUTH_PUSH; setPackage
     * limits delivery to this app's own package.
     */
    private fun sendAuthPushBroadcast(code: String?) {
        val intent = Intent()
        intent.setAction(BroadcastAction.BROADCAST_AUTH_PUSH.value)
        intent.setPackage(packageName)
        intent.putExtra("code", code)
        sendBroadcast(intent)
    }

    /**
     * Custom events always pass notification id 0 and the "custom_event" type, and they carry no
     * image.
     */
    private fun showCustomEventPush(title: String?, message: String?) {
        showSplashPushNotification(title, message, 0, "custom_event")
    }

    /**
     * The image is fetched synchronously by loadBitmap before the notification is built, so a slow
     * image URL delays display.
     */
    private fun showPushNotification(pendingIntent: PendingIntent?, title: String?, message: String?, imageUrl: String?, eventNum: Int, isBigText: Boolean) {
        val defaultSoundMessageUri = RingtoneManager.getDefaultUri(2)
        AppLifecycleHelper.showNotification(eventNum, this, AppLifecycleHelper.buildNotification(this, title, message, loadBitmap(imageUrl), defaultSoundMessageUri, pendingIntent, isBigText))
    }

    /**
     * Opens SplashScreenActivity with action start_from_push, with the event type and text as
     * extras. TaskStackBuilder adds the activity's parent stack, so back navigation follows its
     * declared parents. Request code 0 with FLAG_UPDATE_CURRENT means every such notification
     * shares one PendingIntent, whose extras are replaced by the latest call.
     */
    private fun showSplashPushNotification(title: String?, message: String?, eventNum: Int, eventType: String?) {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.setAction("start_from_push")
        intent.putExtra("push_event_type", eventType)
        intent.putExtra("push_message_text", message)
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addParentStack(SplashScreenActivity::class.java)
        stackBuilder.addNextIntent(intent)
        val pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val defaultSoundMessageUri = RingtoneManager.getDefaultUri(2)
        val builder = AppLifecycleHelper.buildSplashNotification(getApplicationContext(), title, message, defaultSoundMessageUri, pIntent, true)
        AppLifecycleHelper.showSplashNotification(eventNum, getApplicationContext(), builder)
    }

    /**
     * Stores the token locally before anything else, then syncs it only for an authorized session;
     * otherwise the registered flag is cleared. A null token is stored and synced as an empty
     * string.
     */
    private fun registerPushToken(refreshedToken: String?) {
        pushInteractor.setPushToken(refreshedToken.orEmpty())
        if (authSessionInteractor.isAuthorized()) {
            pushInteractor.syncPushToken(refreshedToken.orEmpty())
        } else {
            pushInteractor.setRegistered(false)
        }
    }

    /**
     * This is the tray path for data messages with a missing or unknown event. Both message and
     * uniqueKey must be non-empty or nothing happens, and a missing or empty title falls back to a
     * fixed name. Mindbox.onPushReceived is reported with uniqueKey only after the notification is
     * posted.
     */
    private fun showMindboxPush(data: Map<String, String>, imageUrl: String?) {
        val title = if (data.get("title")?.isEmpty() == false) data.get("title") else "Example Diner"
        val message = data.get("message")
        val uniqueKey = data.get("uniqueKey")
        if (message != null && message.isEmpty() == false && uniqueKey != null && uniqueKey.isEmpty() == false) {
            Logger.d("Send mindbox push to tray")
            val pendingIntent = createMindboxPendingIntent(data, uniqueKey, message)
            showPushNotification(pendingIntent, title, message, imageUrl, 0, true)
            Mindbox.onPushReceived(getApplicationContext(), uniqueKey)
        }
    }

    /**
     * Downloads and decodes the image over HttpURLConnection on the calling thread. Any exception,
     * including a null or malformed URL or a network failure, is logged and yields null, so the
     * notification is built without an image. The stream is closed by use, and the connection is
     * disconnected in finally.
     */
    private fun loadBitmap(imageUrl: String?): Bitmap? {
        val bitmap: Bitmap
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(imageUrl).openConnection() as HttpURLConnection
            conn.setDoInput(true)
            conn.connect()
            val inputStream = conn.inputStream
            bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            bitmap
        } catch (ex: Exception) {
            Logger.e(ex)
            return null
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * The request code is the hash of uniqueKey, so pushes with different keys keep separate
     * PendingIntents, while a repeated key updates the existing extras. A clickUrl value becomes
     * the intent data as a deep link.
     */
    private fun createMindboxPendingIntent(data: Map<String, String>, messageUid: String?, pushMessage: String?): PendingIntent {
        val intent = Intent(this, SplashScreenActivity::class.java)
        if (data.containsKey("clickUrl")) {
            Logger.d("Push Deeplink: " + data.get("clickUrl"))
            intent.setData(Uri.parse(data.get("clickUrl")))
        }
        intent.setAction("start_from_push")
        intent.putExtra("push_event_type", PushType.MINDBOX.key)
        intent.putExtra("uniqueKey", messageUid)
        intent.putExtra("push_message_text", pushMessage)
        val pendingIntent = PendingIntent.getActivity(this, messageUid?.hashCode() ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return pendingIntent
    }

    /**
     * The push_extra_order_id extra carries the order number to the splash screen; a null orderId
     * gives request code 0.
     */
    private fun createOrderPendingIntent(orderId: String?, pushMessage: String?): PendingIntent {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.setAction("start_from_push")
        intent.putExtra("push_extra_order_id", orderId)
        intent.putExtra("push_message_text", pushMessage)
        return PendingIntent.getActivity(this, orderId?.hashCode() ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The deep link comes from the "url" data key. RR_NotificationId and the notification body are
     * passed as extras, and the hash of the notification id is the request code.
     */
    private fun createSailplayPendingIntent(remoteMessage: RemoteMessage): PendingIntent {
        val intent = Intent(this, SplashScreenActivity::class.java)
        val notification = remoteMessage.notification
        var message = notification?.body.toString()
        var notificationId = remoteMessage.data["RR_NotificationId"]
        if (remoteMessage.data.containsKey("url")) {
            val url = remoteMessage.data["url"]
            Logger.d("Push Deeplink: $url")
            intent.data = Uri.parse(url)
        }
        intent.action = "start_from_push"
        intent.putExtra("source", "sailplay")
        intent.putExtra("RR_NotificationId", notificationId)
        intent.putExtra("message", message)
        return PendingIntent.getActivity(this, notificationId?.hashCode() ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Messages matched by isSailplayMessage are handled before the event key is read, so any event
     * value on them is ignored. Otherwise the event selects the handler: for example,
     * "delivery_order" maps to DELIVERY_ORDER_STATUS_COMPLETE and goes to showOrderCompletePush,
     * while a missing or unknown event maps to DEFAULT and goes to showMindboxPush. MINDBOX and
     * AUTH_PUSH do nothing here.
     */
    private fun handleDataMessage(remoteMessage: RemoteMessage) {
        if (isSailplayMessage(remoteMessage)) {
            showSailplayNotification(remoteMessage)
            return
        }
        val pushType = PushType.getByKey(remoteMessage.data["event"])
        Logger.d("Push type is: ${pushType.key}")
        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["body"]
        val imageUrl = remoteMessage.data["imageUrl"]
        when (pushType) {
            PushType.ORDER_STATUS_REFUSED -> showOrderRefusedPush(remoteMessage.data.get("object"), title, message, imageUrl)
            PushType.ORDER_STATUS_COMPLETE, PushType.DELIVERY_ORDER_STATUS_COMPLETE, PushType.DELIVERY_ORDER_STATUS_ACCEPT ->
                showOrderCompletePush(remoteMessage.data.get("object"), title, message, imageUrl)
            PushType.NOTIFICATION -> showCustomEventPush(title, message)
            PushType.DEFAULT -> showMindboxPush(remoteMessage.data, imageUrl)
            else -> {}
        }
    }

    /**
     * Only the auth push is acted on: the type is matched against the notification title ("Verify
     * code"), and the notification body is taken as the code.
     */
    private fun handleNotificationMessage(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        if (notification != null) {
            val pushType = PushType.getByKey(notification.title)
            Logger.d("Push notification type is: ${pushType.key}")
            val code = notification.body
            when (pushType) {
                PushType.AUTH_PUSH -> sendAuthPushBroadcast(code)
                else -> {
                    Logger.d("Unknown notification type")
                }
            }
        }
    }

    /**
     * Shows nothing unless the message has a notification with both a title and a body; the image
     * comes from the notification's own image URL.
     */
    private fun showSailplayNotification(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        if (notification != null) {
            val title: String? = remoteMessage.notification?.title
            if (title == null)
                return
            val message: String? = remoteMessage.notification?.body
            if (message == null)
                return
            val imageUrl: String? = remoteMessage.notification?.imageUrl?.toString()
            if (remoteMessage.notification?.title == null) {
                return
            }
            val pendingIntent = createSailplayPendingIntent(remoteMessage)
            showPushNotification(pendingIntent, title, message, imageUrl, eventNum = 0, isBigText = true)
        }
    }

    /**
     * True only when getUserCDPUseCase returns MINDBOX; onNewToken uses it to gate the Mindbox
     * token update.
     */
    private fun isMindboxUser(): Boolean {
        return getUserCDPUseCase.invoke() == UserCdp.MINDBOX
    }

    /**
     * Matches when the "source" value equals "sailplay" or when an RR_NotificationId key is
     * present, whatever the message's event.
     */
    private fun isSailplayMessage(remoteMessage: RemoteMessage): Boolean {
        return remoteMessage.data["source"] == "sailplay" || remoteMessage.data["RR_NotificationId"] != null
    }

    companion object {
        private val TAG: String = GmsPushMessagingService::class.java.getSimpleName()
    }
}
