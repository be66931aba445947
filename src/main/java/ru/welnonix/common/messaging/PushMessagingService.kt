/*
 * Receives Firebase Cloud Messaging pushes and turns them into tray notifications, in-app
 * broadcasts or order-state updates, and forwards refreshed tokens. onMessageReceived hands data
 * payloads to handleDataMessage, which picks a handler by the "event" key. The order handlers
 * parse the "object" JSON with the shared gson into MyOrder and post a notification only while
 * visibilityManager.started is false. Every notification opens SplashScreenActivity through a
 * PendingIntent that carries the push extras. Images are downloaded synchronously by loadBitmap
 * before a notification is built.
 */
package ru.welnonix.common.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import app.feature.interactor.AuthSessionInteractor
import interactors.OrderRepository
import app.feature.interactor.PushInteractor
import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import cloud.mindbox.mobile_sdk.Mindbox
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import notification.NotificationHelper
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import org.joda.time.DateTime
import ru.welnonix.R
import app.lifecycle2.AppForegroundTracker as ApplicationVisibilityManager
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.receiver.BroadcastAction
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.data.network.model.order.JsonOrderResponse
import ru.welnonix.domain.model.order.IBaseOrder
import ru.welnonix.model.api.api_impl.MyOrder
import ru.welnonix.feature.splash.SplashScreenActivity

@AndroidEntryPoint(FirebaseMessagingService::class)
class PushMessagingService : Hilt_PushMessagingService() {

    /**
     * Order storage used to record unrated orders, check rating state and mark orders refused.
     */
    @Inject lateinit var ordersInteractor: OrderRepository
    @Inject lateinit var authSessionInteractor: AuthSessionInteractor
    @Inject lateinit var pushInteractor: PushInteractor
    /**
     * Its started flag decides the route for order pushes: false sends them to the tray, while
     * true, for refusals only, sends them straight to ordersInteractor.
     */
    @Inject lateinit var visibilityManager: ApplicationVisibilityManager

    // region Fields
    private val gson: Gson = GsonBuilder().apply {
        // Maps field names to snake_case JSON keys, so a field orderNumber is read from the key
        // "order_number".
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        // DateTime fields go through DateTimeTypeAdapter; the pattern below applies only to
        // java.util.Date values that Gson handles itself.
        registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
    }.create()
    // endregion

    // region Methods
    private fun showPushNotification(pendingIntent: PendingIntent, title: String?, message: String?, imageUrl: String?, eventNum: Int, isBigText: Boolean) {
        val defaultSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The image is downloaded here before the notification is built, so this call blocks for
        // the network round trip; a missing or failed image gives a notification without a
        // picture.
        val notification = NotificationHelper.buildNotification(this, title, message, loadBitmap(imageUrl),
            defaultSound, pendingIntent, isBigText)
        // eventNum is the notification number: Mindbox pushes pass 0 and order pushes pass the
        // order number.
        NotificationHelper.showNotification(eventNum, this, notification)
    }

    /**
     * Builds a notification that opens SplashScreenActivity with a back stack taken from its
     * declared parent activities; only the "custom_event" pushes use it.
     */
    private fun showSplashNotification(title: String?, message: String?, eventNum: Int, type: String?) {
        val resultIntent = Intent(this, SplashScreenActivity::class.java).apply {
            action = "start_from_push"
            putExtra("push_event_type", type)
            putExtra("push_message_text", message)
        }
        val builder = TaskStackBuilder.create(this)
        builder.addParentStack(SplashScreenActivity::class.java)
        builder.addNextIntent(resultIntent)

        val isBigText = true
        // Request code 0 with FLAG_UPDATE_CURRENT means every splash notification shares one
        // PendingIntent, so tapping an older one delivers the extras of the latest push.
        val resultPendingIntent = builder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builderNotification: Notification.Builder = NotificationHelper.buildSplashNotification(applicationContext, title, message,
            defaultSound, resultPendingIntent, isBigText)
        NotificationHelper.showNotificationBuilder(eventNum, applicationContext, builderNotification)
    }

    /**
     * Always saves the token locally. It is sent to the server only for an authorized session;
     * otherwise the sent flag is set to false, so the token stays marked as not yet delivered.
     */
    private fun syncPushToken(token: String) {
        pushInteractor.saveToken(token)

        if (authSessionInteractor.isAuthorized) {
            pushInteractor.sendTokenToServer(token)
        } else {
            pushInteractor.setTokenSent(false)
        }
    }

    private fun handleMindboxPush(data: Map<String, String>, imageUrl: String?) {
        val pushTitle: String? = data["title"]
        // A null or empty title falls back to the fixed brand name.
        val title: String = if (!pushTitle.isNullOrEmpty()) {
            pushTitle
        } else {
            "Grill Corner"
        }
        val message = data["message"]
        val uniqueKey = data["uniqueKey"]
        // Both message and uniqueKey are required; if either is null or empty, nothing is shown
        // and Mindbox is not told that the push arrived.
        if (!message.isNullOrEmpty() && !uniqueKey.isNullOrEmpty()) {
            Logger.d("Send mindbox push to tray")
            // Notification number 0 is shared by all Mindbox pushes.
            showPushNotification(createMindboxIntent(data, uniqueKey, message), title, message, imageUrl, 0, true)
            Mindbox.onPushReceived(applicationContext, uniqueKey)
        }
    }

    /**
     * Any failure is logged and yields null, including a null or malformed address, a connection
     * error or an undecodable stream. The connection is closed in every case.
     */
    private fun loadBitmap(src: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var connection: HttpURLConnection? = null
        try {
            val url = URL(src)
            connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val inputStream = connection.inputStream
            // use closes the stream even if decoding throws; decodeStream returns null for data it
            // cannot decode.
            bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            connection?.disconnect()
        }
        return bitmap
    }

    private fun createMindboxIntent(data: Map<String, String>, id: String, message: String?): PendingIntent {
        val intent = Intent(this, SplashScreenActivity::class.java).apply {
            if (data.containsKey("clickUrl")) {
                Logger.d("Push Deeplink: ${data["clickUrl"]}")
                // The data URI takes part in PendingIntent matching; the request code below keeps
                // pushes apart as well.
                setData(Uri.parse(data["clickUrl"]))
            }
            action = "start_from_push"
            putExtra("push_event_type", PushType.MINDBOX.key)
            putExtra("uniqueKey", id)
            putExtra("push_message_text", message)
        }
        // For a repeated uniqueKey, FLAG_UPDATE_CURRENT replaces the earlier intent's extras
        // instead of creating a second PendingIntent.
        return PendingIntent.getActivity(
            this,
            id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createOrderIntent(orderId: String, message: String?): PendingIntent {
        val intent = Intent(this, SplashScreenActivity::class.java).apply {
            action = "start_from_push"
            putExtra("push_extra_order_id", orderId)
            putExtra("push_message_text", message)
        }
        // Keyed by the hash of the order number, so all pushes for one order share one
        // PendingIntent, and the latest message text replaces the earlier one.
        return PendingIntent.getActivity(
            this,
            orderId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun handleDataMessage(message: RemoteMessage) {
        // The "event" value chooses the handler. The other fields are read once and passed on, and
        // push types not listed below are ignored.
        val pushType = PushType.fromKey(message.data["event"])
        Logger.d("Push type is: ${pushType.key}")
        val title = message.data["title"]
        val text = message.data["body"]
        val img = message.data["imageUrl"]
        when (pushType) {
            PushType.ORDER_STATUS_COMPLETE,
            PushType.DELIVERY_ORDER_STATUS_ACCEPT,
            PushType.DELIVERY_ORDER_STATUS_COMPLETE ->
                handleOrderComplete(message.data["object"], title, text, img)
            PushType.ORDER_STATUS_REFUSED ->
                handleOrderRefused(message.data["object"], title, text, img)
            PushType.ORDER_RATE ->
                handleOrderRated(message.data["object"], title, text, img)
            PushType.NOTIFICATION -> showCustomNotification(title, text)
            PushType.DEFAULT ->
                handleMindboxPush(message.data, img)
            else -> Unit
        }
    }

    /**
     * Only AUTH_PUSH is acted on, by broadcasting code; every other type is only logged.
     */
    private fun handleNotificationMessage(message: RemoteMessage?) {
        message?.b()?.let { notification ->
            val pushType = PushType.fromKey(notification.c())
            Logger.d("Push notification type is: ${pushType.key}")
            val code = notification.a()
            when (pushType) {
                PushType.AUTH_PUSH -> sendAuthBroadcast(code)
                else -> Logger.d("Unknown notification type")
            }
        }
    }

    private fun handleOrderRated(jsonString: String?, title: String?, message: String?, imageUrl: String?) {
        val order: IBaseOrder? = jsonString?.let {
            try {
                Logger.d("Rated Order String is: $it")
                val jsonOrder = gson.fromJson(jsonString, JsonOrderResponse::class.java)
                return@let MyOrder(jsonOrder).apply {
                    // An order without a number is not recorded, and the check below shows it no
                    // notification.
                    val number = orderNumber ?: return@apply
                    // This return is non-local: it exits handleOrderRated, not just apply. An
                    // order already rated, or one whose rating was already shown, therefore gets
                    // no notification and is not recorded again.
                    if (ordersInteractor.isOrderRated(number) || ordersInteractor.isOrderRateShown(id)) return
                    // Stores the order number as unrated, together with the current time in
                    // milliseconds.
                    ordersInteractor.addOrderAsUnrated(number, System.currentTimeMillis())
                }
            } catch (e: JsonSyntaxException) {
                // Only JsonSyntaxException is caught; the order becomes null, the titles are still
                // computed, but no notification is shown.
                Logger.e(e)
            }
            return@let null
        }
        // A null or empty title falls back to a string resource formatted with the order's queue
        // value.
        val titleResult = if (TextUtils.isEmpty(title)) getString(R.string.new_order_in_line, order?.orderQueue) else title
        val messageResult = if (TextUtils.isEmpty(message)) getString(R.string.order_from_mobile) else message
        val orderId = order?.orderNumber
        // Shown only while visibilityManager.started is false; otherwise the order may still be
        // recorded above, but no notification appears.
        if (!visibilityManager.started && order != null && orderId != null) {
            Logger.d("Send push to tray")
            // orderId.toInt() turns the order number into the notification number, so the number
            // must be decimal and within Int range.
            showPushNotification(createOrderIntent(orderId, message), titleResult, messageResult, imageUrl, orderId.toInt(), true)
        }
    }

    /**
     * Parses the order and, while visibilityManager.started is false, shows a completion
     * notification; the message has no fallback text and may be null.
     */
    private fun handleOrderComplete(jsonString: String?, title: String?, message: String?, imageUrl: String?) {
        val order: IBaseOrder? = jsonString?.let {
            try {
                Logger.d("Complete Order String is: $it")
                val jsonOrder: JsonOrderResponse = gson.fromJson(it, JsonOrderResponse::class.java)
                return@let MyOrder(jsonOrder)
            } catch (e: JsonSyntaxException) {
                Logger.e(e)
            }
            return@let null
        }
        val titleResult = if (TextUtils.isEmpty(title)) getString(R.string.takeaway_order_complete_message, order?.orderQueue) else title
        val orderId: String? = order?.orderNumber
        if (!visibilityManager.started && order != null && orderId != null) {
            Logger.d("Send push to tray")
            showPushNotification(createOrderIntent(orderId, message), titleResult, message, imageUrl, orderId.toInt(), true)
        }
    }

    private fun handleOrderRefused(jsonString: String?, title: String?, message: String?, imageUrl: String?) {
        val order: MyOrder? = jsonString?.let {
            try {
                Logger.d("Refused Order String is: $it")
                val jsonOrder: JsonOrderResponse = gson.fromJson(it, JsonOrderResponse::class.java)
                return@let MyOrder(jsonOrder)
            } catch (e: JsonSyntaxException) {
                Logger.e(e)
            }
            return@let null
        }
        val titleResult = if (TextUtils.isEmpty(title)) if (order?.orderNumber == null)
            getString(R.string.default_feedback_title)
        else
            getString(R.string.order_refused, order?.orderQueue)
        else title
        val messageResult = if (TextUtils.isEmpty(message)) getString(R.string.order_refused_from_mobile) else message
        val orderId: String? = order?.orderNumber
        // Without a parsed order and an order number, nothing happens, whatever the title.
        if (order == null || orderId == null) return
        // In the background the refusal goes to the tray; while started, it is passed to
        // ordersInteractor.setOrderRefused and no notification is posted.
        if (!visibilityManager.started) {
            Logger.d("Send push to tray")
            // Unlike the other order handlers, this intent carries the fallback message text
            // rather than the raw one.
            showPushNotification(createOrderIntent(orderId, messageResult), titleResult, messageResult, imageUrl, orderId.toInt(), true)
        } else {
            ordersInteractor.setOrderRefused(order)
        }
    }

    private fun sendAuthBroadcast(code: String?) {
        // setPackage keeps the broadcast inside this app. The code extra may be null.
        Intent().apply {
            action = BroadcastAction.BROADCAST_AUTH_PUSH.value
            setPackage(packageName)
            putExtra("code", code)
            sendBroadcast(this)
        }
    }

    /**
     * Custom pushes always use notification number 0 and the "custom_event" type.
     */
    private fun showCustomNotification(title: String?, message: String?) {
        showSplashNotification(title, message, 0, "custom_event")
    }

    // endregion

    // region Overrides
    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d("Push from: " + message.from)

        message.b()?.also { notification ->
            Logger.d("Push Message Notification Body: " + notification.a())
        }

        // A message with a data payload is handled only as data, even if it also carries a
        // notification part; the notification branch runs only when the data is empty.
        if (message.data.isNotEmpty()) {
            Logger.d("Push Message data payload: " + message.data)
            handleDataMessage(message)
        } else if (message.b() != null) {
            Logger.d("Push Message notification: " + message.b())
            handleNotificationMessage(message)
        } else {
            Logger.d("Push Message not contains data section")
        }
    }

    /**
     * The token is first saved and synced with the app's server, then handed to Mindbox and to
     * AppsFlyer.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("Refreshed token")
        syncPushToken(token)
        Mindbox.updatePushToken(applicationContext, token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
    // endregion
}
