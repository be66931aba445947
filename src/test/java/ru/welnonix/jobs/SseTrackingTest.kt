package ru.welnonix.jobs

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer
import stubs.backend.SseEndpoints
import java.util.concurrent.TimeUnit

/**
 * Job 38 (issue 44): App's SseTracker keeps the notifier's event stream open while the app is in front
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
    fun streamFollowsTheOrderReconnectsAfterADropAndClosesInTheBackground() {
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
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        assertTrue("reconnected: ${logged()}", JobSupport.idleUntil(8000) { streams() == opened + 1 && logged().drop(before).count { it == "connection open" } == 2 })

        front.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue("closed in the background: ${logged()}", JobSupport.idleUntil(5000) { "connection closed" in logged().drop(before) })
    }

    @Test
    fun refusedStreamIsTriedSixTimesThenReportedOnce() {
        store.put("notifier", JsonObject().apply { addProperty("available", false) })
        JobSupport.signIn()
        JobSupport.processStart()
        val before = streams()
        val logBefore = logged().size
        JobSupport.launch<SplashScreenActivity>(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
        assertTrue("gave up: ${logged()}", JobSupport.idleUntil(15000) { "connection error" in logged().drop(logBefore) })
        JobSupport.idleUntil(1000)
        assertEquals(6, streams() - before)
        assertEquals(1, logged().drop(logBefore).count { it == "connection error" })
    }
}
