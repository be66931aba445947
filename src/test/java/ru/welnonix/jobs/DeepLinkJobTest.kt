package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.welnonix.R
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import repository.CurrentOrderTypeRepository
import ru.welnonix.feature.splash.SplashScreenActivity

/**
 * Deep links and launcher shortcuts: a link delivered to the launcher (SplashScreenActivity, DeepLinkAware)
 * goes through app.deeplink.DeepLinkHandler to MainActivity, whose MainActivityDeepLinkHandler opens the target; the
 * shortcuts App.createShortcuts builds from the configuration the backend stand-in serves (TOUCH3D_ITEMS).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun firstRunDone() {
        JobSupport.processStart()
        JobSupport.online()
        // The first run goes to onboarding whatever the intent holds; links are for the runs after it.
        JobSupport.nextScreen(JobSupport.launch<Activity>(Intent(app, SplashScreenActivity::class.java)).get())
    }

    /** welnonix://coupons from the launcher: MainActivity with the coupons target and the restaurant order type. */
    @Test
    fun aLinkToTheLauncherOpensItsTabOnTheMainScreen() {
        val main = openLink("welnonix://coupons")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("EXTRA_DEEP_LINK_COUPONS", main.getStringExtra("EXTRA_DEEP_LINK"))
        assertEquals(DeliveryOrderType.RESTAURANT, main.getSerializableExtra("EXTRA_DELIVERY_ORDER_TYPE"))

        // Once its tabs are ready, MainActivity applies the link: the coupons tab is selected.
        val activity = JobSupport.launch<MainActivity>(main).get()
        JobSupport.idleUntil(10000) { tab(activity) == TabPosition.COUPONS.positionNumber }
        assertEquals(TabPosition.COUPONS.positionNumber, tab(activity))
    }

    /**
     * The other targets MainActivityDeepLinkHandler knows, each applied once the main screen's tabs are ready: a coupon
     * (its assembly screen over the coupons tab), crowns (the loyalty tab), restaurants (the restaurant order type and
     * the map on the places tab), an order (its details screen with the order's id).
     */
    @Test
    fun eachTargetOpensItsScreen() {
        val coupon = apply("welnonix://coupons/1001")
        val assembly = started(coupon, CouponAssemblyActivity::class.java.name)!!
        assertEquals("welnonix://coupons/1001", assembly.dataString)
        assertEquals(TabPosition.COUPONS.positionNumber, tab(coupon))

        assertEquals(TabPosition.LOYALTY.positionNumber, tab(apply("welnonix://loyalty")))

        val map = apply("welnonix://restaurants")
        assertEquals(TabPosition.RESTAURANT_MAP.positionNumber, tab(map))
        JobSupport.idleUntil(3000) { page(map) is RestaurantsMapFragment }
        assertTrue(page(map).toString(), page(map) is RestaurantsMapFragment)
        assertEquals(DeliveryOrderType.RESTAURANT, JobSupport.appObject(CurrentOrderTypeRepository::class.java).orderType)

        val details = started(apply("welnonix://order_details/4711"), OrderDetailsActivity::class.java.name)!!
        assertEquals(4711L, details.getLongExtra("EXTRA_ORDER_ID", 0))
    }

    /** [link] from the launcher, the main screen it opens started, and its target applied (the link's extra read). */
    private fun apply(link: String): MainActivity {
        val main = openLink(link)
        assertTrue(link, main.getStringExtra("EXTRA_DEEP_LINK")!!.isNotEmpty())
        return JobSupport.launch<MainActivity>(main).get().also { JobSupport.idleUntil(3000) }
    }

    /** What [main] started of [screen] (the main screen also asks for location on its own). */
    private fun started(main: MainActivity, screen: String): Intent? =
        generateSequence { JobSupport.nextStarted(main) }.firstOrNull { it.component?.className == screen }

    private fun page(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
        .childFragmentManager.fragments.singleOrNull { it.isResumed && it.isVisible }

    /** The shortcuts: the first two TOUCH3D_ITEMS of the served configuration, then challenges and restaurants, each a link to the launcher. */
    @Test
    fun shortcutsComeFromTheServedConfiguration() {
        val manager = app.getSystemService(ShortcutManager::class.java)!!
        JobSupport.idleUntil(10000) { manager.dynamicShortcuts.isNotEmpty() }
        val shortcuts = manager.dynamicShortcuts.associateBy { it.id }
        val challenges = app.getString(R.string.label_challenges)
        val restaurants = app.getString(R.string.label_restaurants)
        assertEquals(setOf("good_0", "good_1", challenges, restaurants), shortcuts.keys)
        assertEquals("Мои купоны", shortcuts.getValue("good_0").shortLabel.toString())
        assertEquals("Короны", shortcuts.getValue("good_1").shortLabel.toString())
        assertEquals(
            mapOf("good_0" to "welnonix://coupons", "good_1" to "welnonix://loyalty", challenges to "welnonix://challenges", restaurants to "welnonix://restaurants"),
            shortcuts.mapValues { it.value.intent!!.dataString }
        )
        assertTrue(shortcuts.values.all { it.intent!!.component?.className == SplashScreenActivity::class.java.name })

        // The restaurants shortcut, as the launcher fires it: the restaurants target on the main screen.
        assertEquals("EXTRA_DEEP_LINK_RESTAURANTS", openLink(shortcuts.getValue(restaurants).intent!!.dataString!!).getStringExtra("EXTRA_DEEP_LINK"))
    }

    /** A link the app does not know (alba scheme, unknown host): the main screen with no target; it stays on its menu tab. */
    @Test
    fun anUnknownLinkLeavesTheUserOnTheMainScreen() {
        val main = openLink("alba://nowhere")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("", main.getStringExtra("EXTRA_DEEP_LINK"))

        val activity = JobSupport.launch<MainActivity>(main).get()
        JobSupport.idleUntil(3000)
        assertEquals(TabPosition.MENU.positionNumber, tab(activity))
        assertTrue(!activity.isFinishing)
    }

    /** A push click (the notification's intent to the launcher) reaches the main screen as a push, with its event type. */
    @Test
    fun aPushClickReachesTheMainScreenAsAPush() {
        val push = Intent(app, SplashScreenActivity::class.java)
            .setAction("start_from_push")
            .putExtra("push_event_type", "ready_order")
            .putExtra("push_message_text", "Заказ готов")
        val main = JobSupport.nextScreen(JobSupport.launch<Activity>(push).get())
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("start_from_push", main.action)
        assertEquals("ready_order", main.getStringExtra("push_event_type"))
        assertTrue(main.getBooleanExtra("EXTRA_IS_INTENT_ACTUAL", false))
    }

    private fun openLink(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashScreenActivity::class.java)
        return JobSupport.nextScreen(JobSupport.launch<Activity>(intent).get())
    }

    private fun tab(main: MainActivity): Int? = JobSupport.allViews(main.window.decorView).filterIsInstance<ViewPager>().firstOrNull()?.currentItem

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = JobSupport.startServers()
    }
}
