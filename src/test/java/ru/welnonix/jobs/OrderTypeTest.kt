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

/**
 * Job 15 (issue 18): the order-type switch of the main screen (ChangeDeliveryTypeWidget on the menu).
 * The switch offers delivery and take-out; take-out makes the places tab the restaurant map, delivery makes it
 * the addresses page, which lists the user's address that the app synced from the stand-in at its start.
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

    private fun textViews(view: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) textViews(view.getChildAt(i), out)
        return out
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
    fun takeOutShowsTheMapAndDeliveryTheAddresses() {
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

        switch.getTabAt(0)!!.view.performClick()
        JobSupport.idleUntil(2000)
        openPlaces(main)
        val addresses = resumedPage(main)
        assertTrue("delivery: $addresses", addresses is MyAddressesFragment)
        var row: View? = null
        assertTrue("listed: ${JobSupport.visibleTexts(addresses!!.requireView())}", JobSupport.idleUntil(5000) {
            row = textViews(addresses.requireView()).firstOrNull { "Ленинградский проспект, 60" in it.text }
            row != null
        })
    }
}
