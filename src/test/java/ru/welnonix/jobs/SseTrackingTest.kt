package ru.welnonix.jobs

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer
import stubs.backend.SseEndpoints
import java.util.concurrent.TimeUnit

/**
 * App's SseTracker keeps the notifier's event stream open while the app is in front
 * with a signed-in user; what it receives it reports to the client error log, as the code does.
 */
@RunWith(RobolectricTestRunner::class)
class SseTrackingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    private val store get() = BackendServer.current().store()

    @Before
    fun device() {
        JobSupport.online()
        store.put("notifier", JsonObject())
    }

    /** Messages the tracker sent to the client error log, oldest first. */
    private fun logged(): List<String> = store.received("log/clientError").map { it.asJsonObject.get("message").asString }

    private fun streams() = BackendServer.current().callCount("/api/v1/sse")

    /** Signs in, then brings the app to the front: the splash of a signed-in user. */
    private fun appInFront(): ActivityController<SplashScreenActivity> {
        JobSupport.signIn()
        JobSupport.processStart()
        return JobSupport.launch(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
    }

    private fun setOrderStatus(id: Long, status: Int) = store.update("orders") { orders ->
        val order = JsonObject()
        order.addProperty("id", id)
        order.addProperty("user_id", 1)
        order.addProperty("status", status)
        orders.add(id.toString(), order)
    }

    @Test
    fun streamFollowsTheOrderReconnectsAfterADropClosesInTheBackgroundAndGivesUpWhenRefused() {
        setOrderStatus(4401, 0)
        val before = logged().size
        val front = appInFront()
        assertTrue("connected: ${logged()}", JobSupport.idleUntil(8000) { "connection open" in logged().drop(before) })

        setOrderStatus(4401, 2)
        assertTrue("status event reported: ${logged()}", JobSupport.idleUntil(5000) {
            logged().any { "\"order_id\":4401" in it && "\"status\":2" in it }
        })

        val opened = streams()
        SseEndpoints.closeStreams()
        assertTrue("drop reported: ${logged()}", JobSupport.idleUntil(5000) { "connection lost" in logged().drop(before) })
        // The network goes and comes back: AppNetworkManager reports the change and the tracker connects again.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        // the loss itself starts no connect
        assertFalse("connected on loss", JobSupport.idleUntil(1500) { streams() > opened })
        JobSupport.online()
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        assertTrue("reconnected: ${logged()}", JobSupport.idleUntil(8000) { streams() > opened && logged().drop(before).let { it.drop(it.lastIndexOf("connection lost") + 1) }.contains("connection open") })

        front.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertTrue("closed in the background: ${logged()}", JobSupport.idleUntil(5000) { "connection closed" in logged().drop(before) })

        // Back in front while the notifier refuses the stream (503): ConnectSseUseCase retries, then gives up and reports it.
        store.put("notifier", JsonObject().apply { addProperty("available", false) })
        val refusedFrom = streams()
        val logFrom = logged().size
        front.start().resume()
        assertTrue("gave up: ${logged()}", JobSupport.idleUntil(15000) { "connection error" in logged().drop(logFrom) })
        val tried = streams() - refusedFrom
        assertTrue("retried: $tried", tried in 2..6)
        JobSupport.idleUntil(3000)
        assertEquals("no attempt after giving up", tried, streams() - refusedFrom)
        assertTrue(logged().drop(logFrom).none { it == "connection open" })
    }
}
