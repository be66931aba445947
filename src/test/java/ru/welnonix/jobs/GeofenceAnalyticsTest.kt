package ru.welnonix.jobs

import android.content.Intent
import android.os.Parcel
import app.feature.interactor.AbTestingInteractor
import app.feature.interactor.UserFeatureInteractor2
import com.google.android.gms.location.Geofence
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.welnonix.common.geofence.GmsGeofenceBroadcastReceiver
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.feature.banner.BannerFragment
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer

/**
 * Arriving at the restaurant: checkout registers a geofence under the order's id whose events go to
 * GmsGeofenceBroadcastReceiver's PendingIntent (GmsGeofenceBroadcastReceiver.createPendingIntent); entering it sends the
 * user's order to the kitchen (/order/cooking) when that order is deferred, and leaves any other order alone. (The
 * registration itself needs Google Play services, which Robolectric lacks: the settings check fails with API_UNAVAILABLE.)
 * Analytics: a banner's view reaches the app's own server analytics. A/B: the stand-in's group switches the marathon.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceAnalyticsTest {

    @Test
    fun enteringTheGeofenceSendsTheDeferredOrderToTheKitchenOnly() {
        JobSupport.processStart()
        JobSupport.signIn()
        val backend = BackendServer.current()
        val now = order(deferSeconds = 0)
        val later = order(deferSeconds = 1800)
        assertEquals(listOf(0, 101), listOf(status(now), status(later)))

        // an order that is not deferred is already on its way: the receiver looks it up and sends nothing
        val lists = backend.callCount("/api/v4/order/list")
        enter(now)
        assertTrue("the receiver looks the order up", JobSupport.idleUntil(8000) { backend.callCount("/api/v4/order/list") > lists })
        JobSupport.idleUntil(1000)
        assertEquals(0, backend.callCount("/api/v1/order/cooking"))
        assertEquals(0, status(now))

        enter(later)
        assertTrue("the deferred order goes to the kitchen", JobSupport.idleUntil(8000) { status(later) == 2 })
        assertEquals(1, backend.callCount("/api/v1/order/cooking"))
        assertEquals(0, status(now))
    }

    /** The club tab's banner (PromotionsTest) reports that it was seen to the app's own analytics at the server. */
    @Test
    fun theBannerReportsItsViewWithItsId() {
        JobSupport.processStart()
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(100); main.supportFragmentManager.findFragmentByTag(BannerFragment.TAG)?.view != null })
        assertTrue("the stand-in got the banner's view", JobSupport.idleUntil(5000) {
            BackendServer.current().store().received("promo/analytics").map { it.asJsonObject }
                .any { it["event"].asString == "banner_viewed" && it.getAsJsonObject("data")["banner_id"].asLong == 3L }
        })
    }

    /**
     * The marathon is switched on the stand-in's A/B test 5 (MarathonTest: group B sees it): with the marathon running in the
     * configuration, a device that the stand-in puts in group A (see servers()) does not get it once the app holds its groups.
     */
    @Test
    fun theMarathonStaysOffForGroupA() {
        JobSupport.online()
        JobSupport.processStart()
        JobSupport.launch<android.app.Activity>(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
        val groups = JobSupport.appObject(AbTestingInteractor::class.java)
        assertTrue("the app holds the stand-in's group for test 5", JobSupport.idleUntil(15000) {
            groups.observeFeatureInfo().blockingFirst().any { (it as ABTestingFeatureInfo).id == 5 && it.group == "A" }
        })
        assertTrue(BackendServer.current().store().`object`("configuration")["MARATHON"].asBoolean)
        assertFalse(JobSupport.appObject(UserFeatureInteractor2::class.java).isFeatureEnabled(FeatureType.MARATHON))
    }

    /** The user's take-out order paid in cash at restaurant 1, made for later when [deferSeconds] > 0. */
    private fun order(deferSeconds: Int): Long = JobSupport.backendCall(
        "POST", "/api/v3/order/create",
        """{"restaurant_id":1,"is_delivery":false,"defer_time":$deferSeconds,"dishes":[{"id":101,"count":1}],""" +
            """"payments":[{"type":"cash","amount":13900}]}""",
    )["response"].asJsonObject["id"].asLong

    private fun status(id: Long): Int =
        BackendServer.current().store().`object`("orders").getAsJsonObject(id.toString())["status"].asInt

    /**
     * What Google Play services does when the device enters the geofence registered for [orderId]: it sends the
     * registration's PendingIntent with the event filled in (the extras GeofencingEvent.fromIntent of play-services-location
     * 21 reads, which it names only in its code: the transition and the triggering geofences, each a marshalled Geofence).
     */
    private fun enter(orderId: Long) {
        val application = RuntimeEnvironment.getApplication()
        val geofence = Geofence.Builder().setRequestId(orderId.toString()).setCircularRegion(55.7649, 37.6054, 300f)
            .setExpirationDuration(4 * 3600_000L).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        val parcel = Parcel.obtain()
        (geofence as android.os.Parcelable).writeToParcel(parcel, 0)
        val event = Intent()
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
        parcel.recycle()
        GmsGeofenceBroadcastReceiver.createPendingIntent(application, orderId.toInt()).send(application, 0, event)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            JobSupport.startServers()
            // the A/B groups are loaded when the app comes to the foreground, which may be while Robolectric creates it:
            // the stand-in puts every device of this class in group A of test 5 (the marathon's) from the start
            BackendServer.current().store().put("ab_tests", JsonParser.parseString("""[{"id": 5, "groups": ["A"]}]"""))
        }
    }
}
