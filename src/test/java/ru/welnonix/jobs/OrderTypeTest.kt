package ru.welnonix.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.welnonix.common.ui.tabbar.TabbarView
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import stubs.backend.BackendServer

/**
 * Job 15 (issue 18): the order-type switch of the main screen (ChangeDeliveryTypeWidget on the menu).
 * Take-out makes the places tab the restaurant map; delivery makes it the addresses page, and the delivery
 * conditions of the selected address come from the stand-in (/api/v4/menu/deliveryInfo).
 */
@RunWith(RobolectricTestRunner::class)
class OrderTypeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    @Before
    fun device() = JobSupport.online()

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (view.visibility == View.VISIBLE && type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun resumedPage(main: MainActivity) = main.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.firstOrNull { it.isResumed }

    /** Taps the first item of the tab bar, the places tab. */
    private fun openPlaces(main: MainActivity) {
        val tabbar = find(main.window.decorView, TabbarView::class.java)!!
        var item: View? = find(tabbar, TextView::class.java)
        while (item != null && !item.isClickable) item = item.parent as? View
        item!!.performClick()
        JobSupport.idleUntil(1500)
    }

    @Test
    fun takeOutShowsTheMapAndDeliveryTheAddressesWithTheirConditions() {
        JobSupport.signIn()
        JobSupport.processStart()
        val splash = JobSupport.launch<SplashScreenActivity>(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java)).get()
        var next: Intent? = null
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.nextStarted(splash)?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { next = it } != null })
        val main = JobSupport.launch<MainActivity>(next!!).get()
        val switch = find(main.window.decorView, TabLayout::class.java)!!
        assertEquals(listOf("Доставка", "В ресторане"), (0 until switch.tabCount).map { switch.getTabAt(it)!!.text.toString() })

        switch.getTabAt(1)!!.view.performClick()
        JobSupport.idleUntil(2000)
        openPlaces(main)
        assertTrue("take-out: ${resumedPage(main)}", resumedPage(main) is RestaurantsMapFragment)

        val calls = BackendServer.current().calls().size
        switch.getTabAt(0)!!.view.performClick()
        JobSupport.idleUntil(2000)
        openPlaces(main)
        assertTrue("delivery: ${resumedPage(main)}", resumedPage(main) is MyAddressesFragment)
        assertTrue("conditions asked: ${BackendServer.current().calls().drop(calls)}", JobSupport.idleUntil(5000) {
            BackendServer.current().calls().drop(calls).any { it.startsWith("POST /api/v4/menu/deliveryInfo") }
        })
    }
}
