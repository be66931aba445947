package ru.welnonix.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.marathon.MarathonChangeOrderTimeSlideDownDialog
import ru.welnonix.feature.marathon.details.MarathonDetailsSlideDownDialog
import ru.welnonix.feature.marathon.view.MarathonBannerView
import stubs.backend.BackendServer

/**
 * The marathon. With the marathon on in the configuration and the user in its A/B group, the menu's banner shows
 * the stand-in's marathon; it opens the details with the stand-in's tasks; taking part registers at the stand-in; a task
 * opens where its navigation type says (a link, or the change-order-time dialog).
 */
@RunWith(RobolectricTestRunner::class)
class MarathonTest {

    @Test
    fun theMenusBannerLeadsToTheMarathonOfTheStandIn() {
        val store = BackendServer.current().store()
        store.update("configuration") { it.addProperty("MARATHON", true) }
        store.put("ab_tests", JsonParser.parseString("""[{"id": 5, "groups": ["B"]}]"""))
        JobSupport.processStart()
        JobSupport.signIn()
        val controller = mainScreen()
        val main = controller.get()

        // the banner needs the configuration and the A/B group; the menu refreshes the marathon on its next resume
        val features = JobSupport.appObject(app.feature.interactor.UserFeatureInteractor2::class.java)
        assertTrue("the app knows the marathon is on for this user", JobSupport.idleUntil(15000) {
            features.isFeatureEnabled(FeatureType.MARATHON)
        })
        controller.pause().resume()
        // the menu shows its banners once its content is loaded: the user pulls the menu down
        JobSupport.passTime(3000)
        FavoritesSupport.pullToRefresh(main)
        var banner: MarathonBannerView? = null
        assertTrue("the menu shows the marathon's banner", JobSupport.idleUntil(15000) {
            JobSupport.passTime(300)
            banner = JobSupport.allViews(main.window.decorView).filterIsInstance<MarathonBannerView>().firstOrNull { it.isShown }
            banner != null && "Марафон: пять заданий — 500 корон" in JobSupport.visibleTexts(banner!!)
        })
        clickable(JobSupport.allViews(banner!!).first { it is TextView && it.text.toString() == "Марафон: пять заданий — 500 корон" }).performClick()

        var details: Fragment? = null
        assertTrue("the banner opens the details with the stand-in's tasks", JobSupport.idleUntil(8000) {
            details = main.supportFragmentManager.findFragmentByTag(MarathonDetailsSlideDownDialog.TAG)
            details?.view?.let { JobSupport.visibleTexts(it).containsAll(listOf("Загляните в купоны", "Закажите к определённому времени")) } == true
        })
        println("Marathon details show: ${JobSupport.visibleTexts(details!!.requireView())}")
        val participate = details!!.requireView().findViewById<View>(ru.welnonix.R.id.marathonDetailsParticipateBtn)!!
        assertTrue(participate.isShown)
        participate.performClick()
        assertTrue("taking part is registered at the stand-in", JobSupport.idleUntil(8000) {
            store.received("marathon/state").any { (it as JsonObject)["action"].asInt == 0 }
        })
        assertTrue(JobSupport.idleUntil(5000) { !participate.isShown })
        assertTrue(user()["marathon"].asJsonArray.contains(com.google.gson.JsonPrimitive(0)))

        // the third task's navigation type is the change of the order time
        clickTask(details!!, "Закажите к определённому времени")
        assertTrue("the third task asks for the order time", JobSupport.idleUntil(5000) {
            main.supportFragmentManager.fragments.any { f -> all(f).any { it.tag == MarathonChangeOrderTimeSlideDownDialog.getTag() } }
        })
        (main.supportFragmentManager.fragments.flatMap { all(it) }.first { it.tag == MarathonChangeOrderTimeSlideDownDialog.getTag() }
            as androidx.fragment.app.DialogFragment).dismissAllowingStateLoss()
        JobSupport.idleUntil(500)

        // the first task's is a link (welnonix://coupons): the main screen is asked to open the coupons, and the stand-in marks the task done
        clickTask(details!!, "Загляните в купоны")
        var opened: Intent? = null
        assertTrue("the first task opens its link", JobSupport.idleUntil(8000) {
            opened = opened ?: JobSupport.nextStarted(main)
            opened?.getStringExtra("EXTRA_DEEP_LINK") == "EXTRA_DEEP_LINK_COUPONS"
        })
        println("First task opened: ${opened?.toUri(0)}")
        assertTrue(JobSupport.idleUntil(5000) { store.received("marathon/state").any { (it as JsonObject)["action"].asInt == 3 } })
        assertEquals(1, JobSupport.backendCall("GET", "/api/services/marathon/info").getAsJsonObject("response")["progress"].asInt)
    }

    private fun user(): JsonObject = BackendServer.current().store().`object`("users").getAsJsonObject("1")

    private fun clickTask(details: Fragment, title: String) {
        val list = details.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ru.welnonix.R.id.list)!!
        val row = JobSupport.allViews(list).first { it is TextView && it.text.toString() == title }
        clickable(row).performClick()
        JobSupport.idleUntil(300)
    }

    /** Splash -> main screen (signed in), keeping the controller so the activity can be paused and resumed as a user leaves and comes back. */
    private fun mainScreen(): ActivityController<MainActivity> {
        val splash = JobSupport.launch<Activity>(Intent(RuntimeEnvironment.getApplication(), ru.welnonix.feature.splash.SplashScreenActivity::class.java)).get()
        var main: Intent? = null
        JobSupport.idleUntil(20000) { JobSupport.nextStarted(splash)?.also { main = it } != null }
        return JobSupport.launch(main!!)
    }

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    private fun clickable(view: View): View = if (view.hasOnClickListeners() || view.parent !is View) view else clickable(view.parent as View)

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}

