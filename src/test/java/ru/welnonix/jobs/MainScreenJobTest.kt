package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.material.tabs.TabLayout
import stubs.backend.BackendServer
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.ui.binding.AccountDetailsBinding
import ru.welnonix.R
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.common.ui.tabbar.TabbarView
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.coupon.list.NewCouponsListFragment
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.menu.list.MainMenuFragment
import ru.welnonix.feature.settings.SettingsFragment
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.feature.cart.specify_delivery.SpecifyOrderAddressSlideDownDialog
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.menu.turn_on_notifications.TurnOnNotificationsSlideDownDialog
import ru.welnonix.ui.fragment.RestaurantsMapFragment

/**
 * The main screen: feature.common.main.MainActivity as the splash starts it, its tab host
 * MainTabFragmentView (MainTabVm, FragmentTabAdapter) and the bottom bar (TabbarView).
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun online() {
        JobSupport.processStart()
        JobSupport.online()
    }

    /**
     * Each bottom-bar item brings its own page up: places (a new user's order type is delivery, so my addresses, not the
     * restaurants map), menu, loyalty, coupons, more; with the restaurant order type, places is the restaurants map.
     */
    @Test
    fun theBottomBarSwitchesBetweenItsTabs() {
        val main = openMainScreen()
        val tabs = listOf(
            R.string.loyalty_tab to LoyaltyFragment::class.java,
            R.string.places_tab to MyAddressesFragment::class.java,
            R.string.coupons_tab to NewCouponsListFragment::class.java,
            R.string.more_tab to SettingsFragment::class.java,
            R.string.menu_tab to MainMenuFragment::class.java,
        )
        for ((title, page) in tabs) {
            tabItem(main, app.getString(title)).performClick()
            JobSupport.idleUntil(3000) { currentPage(main)?.javaClass == page }
            assertEquals(app.getString(title), page, currentPage(main)?.javaClass)
            assertEquals(View.VISIBLE, currentPage(main)!!.requireView().visibility)
        }

        // "В ресторане" on the menu's order-type switch: the places item now brings up the restaurants map.
        JobSupport.allViews(main.window.decorView).filterIsInstance<TabLayout>().first { it.isShown }.getTabAt(1)!!.view.performClick()
        JobSupport.idleUntil(1500)
        tabItem(main, app.getString(R.string.places_tab)).performClick()
        JobSupport.idleUntil(3000) { currentPage(main) is RestaurantsMapFragment }
        assertEquals(RestaurantsMapFragment::class.java, currentPage(main)?.javaClass)
    }

    /**
     * The popup the configuration asks for (PUSH_BANNER, after PUSH_BANNER_INTERVAL launches with notifications off):
     * a signed-in user whose notifications are off gets TurnOnNotificationsSlideDownDialog on the main screen; closed
     * with "not now", it does not come again on the next main screen.
     */
    @Test
    fun thePopupTheConfigurationAsksForIsShownOnce() {
        JobSupport.pushBanner(true, 1)
        try {
            JobSupport.signIn()
            val main = JobSupport.mainScreen()
            val tag = TurnOnNotificationsSlideDownDialog::class.java.simpleName
            JobSupport.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
            val popup = checkNotNull(main.supportFragmentManager.findFragmentByTag(tag)?.view) { "no popup: ${JobSupport.visibleTexts(main)}" }
            assertTrue(JobSupport.visibleTexts(popup).toString(), app.getString(R.string.turn_on_notifications_title) in JobSupport.visibleTexts(popup))

            popup.findViewById<View>(R.id.firstButton)!!.performClick()
            JobSupport.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag(tag) == null }
            assertEquals(null, main.supportFragmentManager.findFragmentByTag(tag))

            // The location request the main screen made meanwhile is not the next screen.
            generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.count()
            val again = JobSupport.mainScreen()
            JobSupport.idleUntil(2000)
            assertEquals(null, again.supportFragmentManager.findFragmentByTag(tag))
        } finally {
            JobSupport.pushBanner(false, 3)
        }
    }

    /**
     * The "more" page, this generation's side menu: sign-in leads to AuthenticationActivity, and the debug entry stays
     * hidden (BuildConfigUtil.isDebuggable() is false in this build).
     */
    @Test
    fun theMoreItemsLeadWhereTheirCodeSays() {
        val main = openMainScreen()
        tabItem(main, app.getString(R.string.more_tab)).performClick()
        JobSupport.idleUntil(3000) { currentPage(main) is SettingsFragment }
        val more = AccountDetailsBinding.bind(currentPage(main)!!.requireView())
        assertEquals(View.GONE, more.primaryButton.visibility)

        more.secondaryButton.performClick()
        JobSupport.idleUntil(1000)
        assertEquals(AuthenticationActivity::class.java.name, JobSupport.nextStarted(main)?.component?.className)
    }

    /** A cart opened with no address to take the order to: the main screen asks for one in its popup. */
    @Test
    fun theCartWithoutAnOrderAddressAsksForOne() {
        val main = openMainScreen()
        main.openSpecifyOrderAddressPopup()
        var popup: View? = null
        assertTrue(JobSupport.idleUntil(5000) { popup = main.supportFragmentManager.findFragmentByTag(SpecifyOrderAddressSlideDownDialog.TAG)?.view; popup != null })
        assertTrue(main.getString(R.string.choose_address_to_receive_order) in JobSupport.textViews(popup!!).map { it.text.toString() })
    }

    private fun openMainScreen(): MainActivity {
        // The first run ends in onboarding; the run after it opens the main screen.
        JobSupport.nextScreen(JobSupport.launch<Activity>(Intent(app, SplashScreenActivity::class.java)).get())
        val intent = JobSupport.nextScreen(JobSupport.launch<Activity>(Intent(app, SplashScreenActivity::class.java)).get())
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return JobSupport.launch<MainActivity>(intent).get().also { JobSupport.idleUntil(2000) }
    }

    private fun tabItem(main: MainActivity, title: String): View {
        val tabbar = checkNotNull(JobSupport.allViews(main.window.decorView).filterIsInstance<TabbarView>().firstOrNull()) { "no bottom bar" }
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == title -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var item: View = checkNotNull(find(tabbar)) { "no '$title' in the bottom bar: ${JobSupport.visibleTexts(tabbar)}" }
        while (!item.hasOnClickListeners()) item = item.parent as View
        return item
    }

    /** The page the pager shows: the one resumed tab fragment of MainTabFragmentView. */
    private fun currentPage(main: MainActivity): Fragment? {
        val host = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
        return host.childFragmentManager.fragments.singleOrNull { it.isResumed && it.isVisible }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = JobSupport.startServers()
    }
}
