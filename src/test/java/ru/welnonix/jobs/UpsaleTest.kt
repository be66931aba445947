package ru.welnonix.jobs

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.menu.upsale.UpsaleAddFragment
import ru.welnonix.feature.menu.upsale.UpsalesActivity
import stubs.backend.BackendServer

/**
 * Upsale: a combo put into the cart from its assembly screen (CouponAssemblyActivity, started by the menu
 * card) returns its upsale parent to MainActivity, which opens UpsaleAddFragment over the tabs with the dishes the
 * stand-in recommends for it (menu/recommendations); adding one puts it into the cart, skipping closes the screen,
 * and the upsale analytics events reach the analytics SDK (AppMetrica stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class UpsaleTest {

    @Test
    fun afterADishOrAComboTheRecommendedDishesAreOfferedAddedOrSkipped() {
        JobSupport.processStart()
        val (splash, signIn) = JobSupport.splashToSignIn()
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        val activity = JobSupport.launch<MainActivity>(JobSupport.nextStarted(splash)!!).get()
        CartSupport.takeOutAt(1L)
        // a cheeseburger first: the recommendation system is asked only about a cart that holds something
        FavoritesSupport.menuCard(activity, "Чизбургер").performClick()
        val details = { activity.supportFragmentManager.findFragmentByTag(DishDetailsSlideDownDialog.TAG) as? DishDetailsSlideDownDialog }
        assertTrue(JobSupport.idleUntil(10000) { JobSupport.passTime(200); details()?.dialog?.window?.decorView?.let { "В корзину за 139.00" in JobSupport.visibleTexts(it) } == true })
        clickable(details()!!.dialog!!.window!!.decorView.findViewById(R.id.cart_button)!!).performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); details() == null })

        // the plain dish's add-to-cart event reached the recommendation system's stand-in, which recommended the dishes
        // of the other categories: the main screen opens the upsale screen with them
        var started: android.content.Intent? = null
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); started = JobSupport.nextStarted(activity) ?: started; started?.component?.className == UpsalesActivity::class.java.name })
        val added = BackendServer.current().store().received("recsystem/events").map { it.asJsonObject }.last { it.get("event_type").asString == "dish_cart_add" }
        assertEquals("1101", added.get("event_value").asString)
        assertTrue(BackendServer.current().calls().any { it.startsWith("POST /model-test-2/predict_after_dish") })
        val afterDish = JobSupport.launch<UpsalesActivity>(started!!).get()
        val dishUpsale = { afterDish.supportFragmentManager.findFragmentByTag(UpsaleAddFragment.TAG) as? UpsaleAddFragment }
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.passTime(200); dishUpsale()?.view?.let { "Латте" in JobSupport.visibleTexts(it) } == true })
        val dishView = dishUpsale()!!.requireView()
        println("Upsale after a dish shows: ${JobSupport.visibleTexts(dishView)}")
        assertTrue(JobSupport.visibleTexts(dishView).containsAll(listOf("Рекомендуем", "Чизбургер", "Картофель фри", "99.00 ₽",
            "Морс клюквенный", "119.00 ₽", "Чай чёрный", "69.00 ₽", "Латте", "129.00 ₽", "Пропустить")))
        // a burger is not offered after a burger
        assertTrue("Двойной бургер" !in JobSupport.visibleTexts(dishView))
        clickable(dishView.findViewById(R.id.upsale_red_bottom_btn)!!).performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); afterDish.isFinishing })

        val upsale = comboIntoTheCart(activity)
        val view = upsale.requireView()
        println("Upsale shows: ${JobSupport.visibleTexts(view)}")
        // the stand-in's recommendations for the combo's category: the dishes of the other categories at restaurant 1's prices
        assertTrue(BackendServer.current().calls().contains("GET /api/v1/menu/recommendations/10/104"))
        assertTrue(JobSupport.visibleTexts(view).containsAll(listOf("Рекомендуем", "Воппер Комбо", "Картофель фри", "99.00 ₽",
            "Морс клюквенный", "119.00 ₽", "Чай чёрный", "69.00 ₽", "Пропустить")))
        val items = view.findViewById<RecyclerView>(R.id.upsale_items_list)!!
        val item = { name: String -> (0 until items.childCount).map { items.getChildAt(it) }.first { name in JobSupport.visibleTexts(it) } }
        item("Картофель фри").performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "К оплате 99.00" in JobSupport.visibleTexts(view) })
        // the card's calculator sets no upper limit (the dish allows 30): a second tap adds a second portion, its minus takes it back
        item("Картофель фри").performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "К оплате 198.00" in JobSupport.visibleTexts(view) })
        withText(item("Картофель фри"), "−")!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "К оплате 99.00" in JobSupport.visibleTexts(view) })
        item("Чай чёрный").performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "К оплате 168.00" in JobSupport.visibleTexts(view) })
        // the tea taken back with its minus
        withText(item("Чай чёрный"), "−")!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "К оплате 99.00" in JobSupport.visibleTexts(view) })
        clickable(view.findViewById(R.id.upsale_red_bottom_btn)!!).performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); activity.supportFragmentManager.findFragmentByTag(UpsaleAddFragment.TAG) == null })
        // cheeseburger, combo and fries: the menu's cart button counts 3
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); cartCount(activity) == "3" })

        // another combo: skipping its upsale closes the screen and adds nothing more
        val skipped = comboIntoTheCart(activity)
        clickable(skipped.requireView().findViewById(R.id.upsale_red_bottom_btn)!!).performClick()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); activity.supportFragmentManager.findFragmentByTag(UpsaleAddFragment.TAG) == null })
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); cartCount(activity) == "4" })

        val reported = analytics.filter { it.startsWith("upsale_") || it.startsWith("skip_button_click") }.map { it.substringBefore(':') }
        println("Upsale analytics: $reported")
        assertEquals(listOf("upsale_screen_view", "skip_button_click", "upsale_screen_view", "upsale_add", "upsale_add", "upsale_delete", "upsale_add", "upsale_delete", "upsale_screen_view", "skip_button_click"), reported)
    }

    /** The number on the menu's cart button. */
    private fun cartCount(activity: MainActivity): String? {
        val texts = JobSupport.visibleTexts(activity)
        return texts.indexOf("Корзина").takeIf { it > 0 }?.let { texts[it - 1] }
    }

    /** The shown view of [root]'s tree whose text is [text]. */
    private fun withText(root: android.view.View, text: String): android.view.View? {
        if (root.visibility != android.view.View.VISIBLE) return null
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) (0 until root.childCount).forEach { i -> withText(root.getChildAt(i), text)?.let { return it } }
        return null
    }

    /** What the app's analytics functions log as they report an event to AppMetrica ("name: params"). */
    private val analytics = java.util.concurrent.CopyOnWriteArrayList<String>()

    @org.junit.Before
    fun recordAnalytics() = ru.welnonix.common.logging.local.Logger.addLoggingStrategy(object : app.logging.Logger2 {
        override fun log(priority: Int, throwable: Throwable?, message: String?, vararg args: Any) { message?.let { analytics.add(it) } }
    })

    /** The view of [root]'s tree that takes its clicks (a compound button's inner button). */
    private fun clickable(root: android.view.View): android.view.View =
        if (root.hasOnClickListeners() || root !is android.view.ViewGroup) root
        else (0 until root.childCount).map { clickable(root.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: root

    /** The menu card of "Воппер Комбо" tapped, its assembly's main button pressed, its result given to the main screen: the upsale screen. */
    private fun comboIntoTheCart(activity: MainActivity): UpsaleAddFragment {
        FavoritesSupport.menuCard(activity, "Воппер Комбо").performClick()
        var started: android.content.Intent? = null
        JobSupport.idleUntil(5000) { JobSupport.passTime(200); started = JobSupport.nextStarted(activity) ?: started; started?.component?.className == CouponAssemblyActivity::class.java.name }
        val assembly = JobSupport.launch<CouponAssemblyActivity>(started!!).get()
        assertTrue(JobSupport.idleUntil(5000) { JobSupport.passTime(200); "В корзину за 399" in JobSupport.visibleTexts(assembly) })
        assembly.findViewById<android.view.View>(R.id.coupon_assembly_main_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(15000) { JobSupport.passTime(200); assembly.isFinishing })
        shadowOf(activity).receiveResult(started, shadowOf(assembly).resultCode, shadowOf(assembly).resultIntent)
        val upsale = { activity.supportFragmentManager.findFragmentByTag(UpsaleAddFragment.TAG) as? UpsaleAddFragment }
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.passTime(200); upsale()?.view?.let { "Картофель фри" in JobSupport.visibleTexts(it) } == true })
        return upsale()!!
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
