/*
 * Drives GmsPushMessagingService directly through onMessageReceived and onNewToken, then checks
 * what Robolectric's NotificationManager shadow holds. Each test builds its own service instance.
 * The @Before step restarts the process and grants the notification permission first. Messages are
 * built from RemoteMessage.Builder data fields only, and the fields present decide whether
 * anything is posted and what the tap intent carries. The token test signs in first, because it
 * reads the new token back from user 1's record in the backend store.
 */
package ru.welnonix.jobs

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.common.messaging.GmsPushMessagingService
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer

/**
 * Push messages and the token: FCM hands a message to GmsPushMessagingService, which shows it on the app's
 * notification channel with a tap that opens the screen the message names; a message without the fields the code needs
 * shows nothing; a new token goes to the server stand-in for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Lists every notification posted through the application's NotificationManager, as its
     * Robolectric shadow records them.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Runs before each test: the app is put online and started afresh. POST_NOTIFICATIONS is then
     * granted so posting is not held back by the runtime permission.
     */
    @Before
    fun device() {
        JobSupport.online()
        JobSupport.processStart()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun messageShowsItsNotificationThatOpensItsLinkAndANewTokenReachesTheServer() {
        JobSupport.signIn()
        // create() runs the service's onCreate, as Android would before delivering a message.
        val service = Robolectric.buildService(GmsPushMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("welnonix@fcm.googleapis.com")
                .addData("title", "Новые купоны")
                .addData("message", "Три купона на обед уже в приложении")
                .addData("uniqueKey", "push-1")
                .addData("clickUrl", "welnonix://coupons")
                .build()
        )
        // The result of this wait is not asserted. Instead, single() below fails if zero or more
        // than one notification was posted.
        JobSupport.idleUntil(3000) { notifications().isNotEmpty() }

        val notification = notifications().single()
        assertEquals("welnonix_default", notification.channelId)
        assertEquals("Новые купоны", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Три купона на обед уже в приложении", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped in the notification's PendingIntent. It must start the
        // splash screen, with clickUrl as its data and uniqueKey copied as an extra.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, tap.component?.className)
        assertEquals("welnonix://coupons", tap.dataString)
        assertEquals("push-1", tap.getStringExtra("uniqueKey"))

        // The new token must reach the push-token endpoint and end up as push_token on user 1 in
        // the backend store.
        service.onNewToken("fcm-token-2")
        assertTrue(JobSupport.idleUntil(5000) { BackendServer.current().callCount("/api/v1/user/push-token") > 0 })
        val user = BackendServer.current().store().section("users").asJsonObject.get("1").asJsonObject
        assertEquals("fcm-token-2", user.get("push_token").asString)
    }

    @Test
    fun messageWithoutItsKeyShowsNothing() {
        // The test does not sign in, and the message carries the same title and text as in the
        // first test but no uniqueKey; nothing may be posted.
        val service = Robolectric.buildService(GmsPushMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("welnonix@fcm.googleapis.com")
                .addData("title", "Новые купоны")
                .addData("message", "Три купона на обед уже в приложении")
                .build()
        )
        JobSupport.idleUntil(1000)

        assertTrue(notifications().isEmpty())
    }

    /** Two orders get ready while the app is in the background: each order's notification opens its own order, not the one that came last. */
    @Test
    fun twoOrdersReadyInTheBackgroundEachOpenTheirOwnOrder() {
        val service = Robolectric.buildService(GmsPushMessagingService::class.java).create().get()
        // Calling onStop with the process lifecycle owner makes the service's visibility manager
        // treat the app as in the background before the messages arrive.
        service.visibilityManager.onStop(ProcessLifecycleOwner.get())

        // Sends two ready_order messages whose object JSON carries ids 1001 and 1002 in turn.
        listOf(1001L, 1002L).forEach { id ->
            service.onMessageReceived(
                RemoteMessage.Builder("welnonix@fcm.googleapis.com")
                    .addData("event", "ready_order")
                    .addData("title", "Заказ готов")
                    .addData("body", "Заказ $id ждёт вас")
                    .addData("object", """{"id":$id,"status":3,"queue":"$id","price":13900}""")
                    .build()
            )
        }
        JobSupport.idleUntil(3000) { notifications().size == 2 }

        // getNotification(id) looks a notification up by its id, so each order's id must serve as
        // its notification id. Had both messages shared one id, the second would replace the
        // first, and the lookup for 1001 would find order 1002's text and extra.
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        listOf(1001, 1002).forEach { id ->
            val tap = shadowOf(manager.getNotification(id).contentIntent).savedIntent
            assertEquals("Заказ $id ждёт вас", manager.getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(id.toString(), tap.getStringExtra("push_extra_order_id"))
        }
    }

    /**
     * Starts the servers once, before any test in the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
