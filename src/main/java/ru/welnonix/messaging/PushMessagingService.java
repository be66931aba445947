/*
 * Receives Firebase Cloud Messaging pushes and turns them into tray notifications, an in-app
 * broadcast or order-state updates. onMessageReceived routes data payloads by their "event" key
 * through handleDataMessage, and notification-only payloads by their title through
 * handleNotificationMessage. The order handlers parse the "object" JSON into a MyOrder with the
 * shared Gson instance and fill a missing title or body from string resources. They post a
 * notification while the app is in the background. Notifications open SplashScreenActivity through
 * a PendingIntent and may carry an image fetched over HTTP by downloadBitmap.
 */
package ru.welnonix.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.inject.Inject;

import notification.AppLifecycleHelper;

import org.joda.time.DateTime;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.api.api_impl.MyOrder;
import ru.welnonix.model.api.api_impl.api_network.DateTimeTypeAdapter;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.feature.splash.SplashScreenActivity;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.lifecycle_observers.VisibilityManager;

public class PushMessagingService extends FirebaseMessagingService {

    /**
     * Log tag, the simple class name "PushMessagingService".
     */
    public static final String TAG = PushMessagingService.class.getSimpleName();


    /**
     * Stores the new Firebase token in onNewToken; set by injection in onCreate and null before
     * it.
     */
    @Inject
    PrefsRepository prefsRepository;
    /**
     * Records rated, unrated and refused orders for the order handlers.
     */
    @Inject
    OrdersModel ordersModel;

    /**
     * Built once per service instance in the constructor and reused for every order payload.
     */
    private Gson gson;

    public PushMessagingService() {
        super();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps camelCase fields to snake_case JSON keys, so a field named orderQueue is read from
        // "order_queue".
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // DateTime fields go through the custom adapter. The date pattern below, a date and a time
        // separated by a space, applies only to java.util.Date values.
        gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter());
        gsonBuilder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        gson = gsonBuilder.create();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before the service handles any message or token,
        // because every handler reads the injected fields.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger2.debug(TAG, "Push From: " + remoteMessage.getFrom());

        // This is only logged; the routing below decides which part is acted on.
        if (remoteMessage.getNotification() != null) {
            Logger2.debug(TAG, "Push Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


        // A non-empty data map wins even when a notification part is also present. The
        // notification part is handled only when the data map is empty.
        if (remoteMessage.getData().size() > 0) {
            Logger2.debug(TAG, "Push Message data payload: " + remoteMessage.getData());
            handleDataMessage(remoteMessage);
        } else if (remoteMessage.getNotification() != null) {
            Logger2.debug(TAG, "Push Message notification: " + remoteMessage.getNotification());
            handleNotificationMessage(remoteMessage);
        } else {
            Logger2.debug(TAG, "Push Message not contains data section");
        }

    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // Only stores the token through PrefsRepository; nothing here sends it anywhere.
        prefsRepository.setFirebaseToken(token);
    }

    /**
     * Reads the fixed data keys "event", "title", "body", "imageUrl" and "object" and dispatches
     * on the event type. The three order-status events share the completed handler, and event
     * types not listed fall through to no action. Missing keys arrive as null and are handled by
     * the callees.
     */
    private void handleDataMessage(RemoteMessage message) {

        PushEventType pushType = PushEventType.getByKey(message.getData().get("event"));
        Logger2.debug(TAG, "Push type is: " + pushType.getKey());

        String title = message.getData().get("title");
        String body = message.getData().get("body");
        String imageUrl = message.getData().get("imageUrl");
        String object = message.getData().get("object");

        switch (pushType) {
            case ORDER_STATUS_COMPLETE:
            case DELIVERY_ORDER_STATUS_ACCEPT:
            case DELIVERY_ORDER_STATUS_COMPLETE:
                handleOrderCompleted(object, title, body, imageUrl);
                break;
            case ORDER_STATUS_REFUSED:
                handleOrderRefused(object, title, body, imageUrl);
                break;
            case ORDER_RATE:
                handleOrderRated(object, title, body, imageUrl);
                break;
            case NOTIFICATION:
                sendCustomEventNotification(title, body, imageUrl);
                break;
            case DEFAULT:
                // The DEFAULT branch passes the whole map because its handler reads its own keys:
                // "message" in place of "body", plus "uniqueKey" and "clickUrl".
                sendMindboxPush(message.getData(), imageUrl);
                break;
            default:
                break;
        }
    }

    private void handleNotificationMessage(RemoteMessage message) {

        RemoteMessage.Notification notification = message.getNotification();

        if (notification != null) {

            // Here the notification title, not a data key, selects the event type. For AUTH_PUSH,
            // the body is the value forwarded as the "code" extra.
            PushEventType pushType = PushEventType.getByKey(notification.getTitle());
            Logger2.debug(TAG, "Push notification type is: " + pushType.getKey());

            String title = notification.getTitle();
            String body = notification.getBody();

            switch (pushType) {
                case AUTH_PUSH:
                    sendAuthBroadcast(body);
                    break;
                default:
                    Logger2.debug(TAG, "Unknown notification type");
            }
        }
    }

    /**
     * Parses the order, then stops if the order is already rated or its rate prompt was already
     * shown, so a repeated push does nothing. Otherwise it records the order as unrated with the
     * current time in milliseconds, even in the foreground. It posts a tray notification only when
     * the app is in the background.
     */
    private void handleOrderRated(String objectOrderRated, String title, String body, String imageUrl) {
        MyOrder orderLocal = null;

        if (objectOrderRated != null) {
            try {
                Logger2.debug(TAG, "Rated Order String is: " + objectOrderRated);
                JsonOrderResponse jsonOrderResponse = gson.fromJson(objectOrderRated, JsonOrderResponse.class);
                MyOrder orderJson = new MyOrder(jsonOrderResponse);
                orderLocal = orderJson;

                String orderNumber = orderJson.getOrderNumber();

                // Returning here leaves no unrated record and no notification.
                if (ordersModel.isOrderRated(orderNumber) || ordersModel.isOrderRateShown(orderJson.getId()))
                    return;

                ordersModel.addOrderAsUnrated(orderNumber, System.currentTimeMillis());

                if (TextUtils.isEmpty(title))
                    title = getString(R.string.notification_order_rated_title, orderJson.getOrderQueue());
                if (TextUtils.isEmpty(body))
                    body = getString(R.string.notification_order_rated_text);
            } catch (JsonSyntaxException e) {
                Logger2.error(e);
            }
        }

        if (!VisibilityManager.getInstance().isInForeground() && orderLocal != null && orderLocal.getOrderNumber() != null) {
            Logger2.debug(TAG, "Send push to tray");
            // The order number, parsed with Integer.valueOf, doubles as the notification id, and
            // its hash is the PendingIntent request code; the last argument turns vibration on.
            showNotification(createOrderIntent(orderLocal.getOrderNumber()), title, body, imageUrl, Integer.valueOf(orderLocal.getOrderNumber()), true);
        }
    }

    /**
     * Handles the completed, accepted and delivery-completed events alike. The default title and a
     * body filled with the queue value come from resources. The notification goes to the tray only
     * in the background; in the foreground this method does nothing further.
     */
    private void handleOrderCompleted(String objectOrderCompleted, String title, String body, String imageUrl) {

        MyOrder orderLocal = null;

        if (objectOrderCompleted != null) {
            try {
                Logger2.debug(TAG, "Complete Order String is: " + objectOrderCompleted);

                JsonOrderResponse jsonOrderResponse = gson.fromJson(objectOrderCompleted, JsonOrderResponse.class);
                MyOrder orderJson = new MyOrder(jsonOrderResponse);
                orderLocal = orderJson;

                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.notification_order_accepted_title);
                }

                if (TextUtils.isEmpty(body)) {
                    body = getString(R.string.notification_order_completed_text, orderJson.getOrderQueue());
                }
            } catch (JsonSyntaxException e) {
                Logger2.error(e);
            }
        }

        if (!VisibilityManager.getInstance().isInForeground() && orderLocal != null && orderLocal.getOrderNumber() != null) {
            Logger2.debug(TAG, "Send push to tray");
            showNotification(createOrderIntent(orderLocal.getOrderNumber()), title, body, imageUrl, Integer.valueOf(orderLocal.getOrderNumber()), true);
        }
    }

    /**
     * Unlike the other order handlers, this one also acts in the foreground: there the order goes
     * to ordersModel.setOrderRefused instead of a notification. Both paths need a parsed order
     * with a non-null order number.
     */
    private void handleOrderRefused(String objectOrderRefused, String title, String body, String imageUrl) {

        MyOrder orderLocal = null;
        if (objectOrderRefused != null) {
            try {
                Logger2.debug(TAG, "Refused Order String is: " + objectOrderRefused);

                JsonOrderResponse jsonOrderResponse = gson.fromJson(objectOrderRefused, JsonOrderResponse.class);
                MyOrder orderJson = new MyOrder(jsonOrderResponse);
                orderLocal = orderJson;

                // The title falls back to one of two resources depending on whether the order has
                // a number; the numbered one is filled with the queue value.
                if (TextUtils.isEmpty(title)) {
                    if (orderJson.getOrderNumber() == null) {
                        title = getString(R.string.notification_order_refused_title);
                    } else {
                        title = getString(R.string.notification_order_refused_id_title, orderJson.getOrderQueue());
                    }
                }

                if (TextUtils.isEmpty(body))
                    body = getString(R.string.notification_order_refused_text);
            } catch (JsonSyntaxException e) {
                Logger2.error(e);
            }
        }

        if (orderLocal != null && orderLocal.getOrderNumber() != null) {
            if (!VisibilityManager.getInstance().isInForeground()) {
                Logger2.debug(TAG, "Send push to tray");
                showNotification(createOrderIntent(orderLocal.getOrderNumber()), title, body, imageUrl, Integer.valueOf(orderLocal.getOrderNumber()), true);
            } else {
                ordersModel.setOrderRefused(orderLocal);
            }
        }
    }

    /**
     * Sends an explicit broadcast restricted to this app's package, so only receivers inside the
     * app get the "code" extra.
     */
    private void sendAuthBroadcast(String body) {
        Intent intent = new Intent();
        intent.setAction("ru.welnonix.APPLICATION_BROADCAST_AUTH_PUSH");
        intent.setPackage(getPackageName());
        intent.putExtra("code", body);
        sendBroadcast(intent);
    }

    /**
     * Shows a notification only when both "message" and "uniqueKey" are non-empty. The title falls
     * back to a fixed string when "title" is empty, and every such push uses notification id 0.
     */
    private void sendMindboxPush(Map<String, String> dataMap, String imageUrl) {

        String title = TextUtils.isEmpty(dataMap.get("title"))
                ? "Demo Diner"
                : dataMap.get("title");
        String message = dataMap.get("message");
        String uniqueKey = dataMap.get("uniqueKey");

        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(uniqueKey)) {
            Logger2.debug(TAG, "Send mindbox push to tray");
            showNotification(createMindboxIntent(dataMap, uniqueKey), title, message, imageUrl, 0, true);
        }
    }

    private PendingIntent createMindboxIntent(Map<String, String> dataMap, String uniqueKey) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // With "clickUrl", the URL becomes the intent data for a deep link and no action is set;
        // otherwise the generic start_from_push action is used. Both paths add the event type and
        // uniqueKey as extras.
        if (dataMap.containsKey("clickUrl")) {
            Logger2.debug(TAG, "Push Deeplink: " + dataMap.get("clickUrl"));
            intent.setData(Uri.parse(dataMap.get("clickUrl")));
        } else {
            intent.setAction("start_from_push");
        }
        intent.putExtra("push_event_type", PushEventType.MINDBOX.getKey());
        intent.putExtra("uniqueKey", uniqueKey);

        // The request code keeps each push's PendingIntent, and so its extras, apart.
        return PendingIntent.getActivity(this, uniqueKey.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createOrderIntent(String orderNumber) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.setAction("start_from_push");
        intent.putExtra("push_extra_order_id", orderNumber);

        // The request code keeps each order's PendingIntent, and so its push_extra_order_id, apart.
        return PendingIntent.getActivity(this, orderNumber.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void sendCustomEventNotification(String title, String message, String imageUrl) {

        // Always uses notification id 0 and tags the launch intent with push_event_type
        // "custom_event".
        showNotificationWithBackStack(title, message, imageUrl, 0, "custom_event");

    }

    private void showNotification(PendingIntent pendingIntent, String title, String message, String urlImage, Integer notificationId, boolean vibrate) {
        // Uses the device's default notification sound.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                AppLifecycleHelper.buildNotification(this, title, message, downloadBitmap(urlImage), defaultSoundUri, pendingIntent, vibrate);

        AppLifecycleHelper.showNotification(notificationId, this, notificationBuilder);
    }

    /**
     * Builds the launch through TaskStackBuilder so the parent activities declared for
     * SplashScreenActivity sit beneath it when navigating back. Request code 0 with
     * FLAG_UPDATE_CURRENT means every such push reuses one PendingIntent, and each new push
     * replaces its extras.
     */
    private void showNotificationWithBackStack(String title, String message, String urlImage, Integer notificationId, String pushType) {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.setAction("start_from_push");
        intent.putExtra("push_event_type", pushType);
        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addParentStack(SplashScreenActivity.class);
        builder.addNextIntent(intent);

        PendingIntent pendingIntent = builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification.Builder notificationBuilder =
                AppLifecycleHelper.buildSplashNotification(getApplicationContext(), title, message, defaultSoundUri, pendingIntent, true);

        AppLifecycleHelper.showSplashNotification(notificationId, getApplicationContext(), notificationBuilder);
    }

    /**
     * Fetches and decodes an image over HTTP on the calling thread. Any failure is caught and
     * returns null, including a null or malformed URL, a connection error or an unreadable stream.
     * decodeStream also returns null for data it cannot decode. The stream is closed by
     * try-with-resources, and the connection is disconnected in finally whenever it was opened.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
