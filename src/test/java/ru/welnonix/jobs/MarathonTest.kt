package ru.welnonix.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.marathon.details.MarathonDetailsSlideDownDialog
import stubs.backend.BackendServer

/**
 * The marathon (issue 36): the menu's marathon banner opens the marathon details with the tasks from the stand-in;
 * a task can't be opened before taking part; taking part registers at the stand-in, and then a task opens where its
 * navigation type says (the first task's link), which the stand-in counts as done.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        JobSupport.online()
        JobSupport.processStart()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(root: View, text: String) {
        var view: View? = find(root, text) ?: error("no '$text' on screen: ${JobSupport.visibleTexts(root)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        JobSupport.idleUntil(1_000)
    }

    private fun marathonCalls() = BackendServer.current().store().received("marathon/state").map { it.asJsonObject.get("action").asInt }

    private val banner = "Марафон: пять заданий — 500 корон"

    /** The A/B test of the marathon (ABFeatureType.MARATHON, id 5) at the stand-in, with the one group every device gets. */
    private fun marathonGroup(group: String) {
        BackendServer.current().store().put("ab_tests", com.google.gson.JsonParser.parseString("[{\"id\": 5, \"groups\": [\"$group\"]}]"))
    }

    /** Signs in from the start and opens the main screen the splash then starts (its menu tab). */
    private fun mainScreen(): MainActivity {
        JobSupport.signIn()
        var intent: Intent? = null
        check(JobSupport.idleUntil(20_000) {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == MainActivity::class.java.name }?.also { intent = it } != null
        }) { "the splash did not open the main screen" }
        return JobSupport.launch<MainActivity>(intent!!).get()
    }

    @After
    fun abTestsOfTheData() {
        BackendServer.current().store().put("ab_tests", com.google.gson.JsonParser.parseString("[{\"id\": 1, \"groups\": [\"A\", \"B\"]}]"))
    }

    @Test
    fun bannerOpensTheTasksTakingPartRegistersAndAFirstTaskOpensItsLink() {
        marathonGroup("B")
        val main = mainScreen()
        assertTrue(JobSupport.visibleTexts(main).toString(), JobSupport.idleUntil(10_000) { banner in JobSupport.visibleTexts(main) })

        click(main.window.decorView, banner)
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<MarathonDetailsSlideDownDialog>().single()
        JobSupport.idleUntil(5_000) { "Загляните в купоны" in JobSupport.visibleTexts(dialog.requireView()) }
        val texts = JobSupport.visibleTexts(dialog.requireView())
        assertTrue(texts.toString(), "Марафон корон" in texts && "Загляните в купоны" in texts && "Выберите способ получения" in texts)

        // Before taking part a task is shown but does nothing when tapped.
        click(dialog.requireView(), "Загляните в купоны")
        assertTrue(marathonCalls().isEmpty())
        assertTrue(dialog.isAdded)

        dialog.requireView().findViewById<View>(R.id.marathonDetailsParticipateBtn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5_000) { marathonCalls() == listOf(0) })

        generateSequence { shadowOf(app).nextStartedActivity }.count()
        click(dialog.requireView(), "Загляните в купоны")
        assertTrue(JobSupport.idleUntil(5_000) { marathonCalls() == listOf(0, 3) })
        // The first task's link (welnonix://coupons) opens the main screen's coupons, and the details close.
        var link: Intent? = null
        assertTrue(JobSupport.idleUntil(3_000) { shadowOf(app).nextStartedActivity?.also { link = it } != null })
        assertEquals(MainActivity::class.java.name, link!!.component?.className)
        assertEquals("EXTRA_DEEP_LINK_COUPONS", link!!.getStringExtra("EXTRA_DEEP_LINK"))
        JobSupport.idleUntil(2_000) { !dialog.isAdded }
        assertEquals(false, dialog.isAdded)
    }

    @Test
    fun devicesOutsideTheTestGroupSeeNoMarathon() {
        marathonGroup("A")
        val main = mainScreen()
        JobSupport.idleUntil(5_000) { BackendServer.current().callCount("/api/v1/ab/tests") > 0 }
        JobSupport.idleUntil(3_000)

        assertFalse(banner in JobSupport.visibleTexts(main))
        assertEquals(0, BackendServer.current().callCount("/api/services/marathon/info"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
