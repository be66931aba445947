package ru.welnonix.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import stubs.backend.BackendServer

/**
 * Coupons (issue 37): the coupons tab of the main screen lists the stand-in's coupons, a coupon opens its assembly
 * screen whose button puts it into the cart at the coupon price, and a typed coupon number is looked up at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        JobSupport.online()
        JobSupport.processStart()
    }

    /** Signs in from the start and opens the main screen the splash then starts, on its coupons tab. */
    private fun couponsTab(): MainActivity {
        JobSupport.signIn()
        var main: Intent? = null
        check(JobSupport.idleUntil(20_000) {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == MainActivity::class.java.name }?.also { main = it } != null
        }) { "the splash did not open the main screen" }
        val activity = JobSupport.launch<MainActivity>(main!!).get()
        click(activity, "КУПОНЫ")
        JobSupport.idleUntil(5_000) { "Чизбургер и картофель фри" in JobSupport.visibleTexts(activity) }
        return activity
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view that shows [text] (or its nearest clickable parent), as a finger would. */
    private fun click(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text) ?: error("no '$text' on screen: ${JobSupport.visibleTexts(activity)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        JobSupport.idleUntil(1_000)
    }

    @Test
    fun couponsComeFromTheStandInAndOneGoesIntoTheCartAtItsPrice() {
        val main = couponsTab()
        val texts = JobSupport.visibleTexts(main)
        assertTrue(texts.toString(), "Чизбургер и картофель фри" in texts && "Двойной бургер и морс" in texts)

        click(main, "Двойной бургер и морс")
        val opened = JobSupport.nextStarted(main)!!
        assertEquals(CouponAssemblyActivity::class.java.name, opened.component?.className)
        val assembly = JobSupport.launch<CouponAssemblyActivity>(opened).get()
        JobSupport.idleUntil(5_000) { "Двойной бургер и морс" in JobSupport.visibleTexts(assembly) }
        println("ASSEMBLY " + JobSupport.visibleTexts(assembly))
        val button = assembly.findViewById<TextView>(R.id.coupon_assembly_main_btn)!!
        assertTrue(button.text.toString(), button.text.contains("299"))
        button.performClick()
        JobSupport.idleUntil(5_000) { assembly.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(assembly).resultCode)
        // Back on the coupons tab the cart button shows the coupon's price.
        shadowOf(main).receiveResult(opened, shadowOf(assembly).resultCode, shadowOf(assembly).resultIntent)
        assertTrue(JobSupport.visibleTexts(main).toString(), JobSupport.idleUntil(5_000) { JobSupport.visibleTexts(main).any { "299" in it } })
        // Opening the coupon was logged to the server's action log.
        val logged = BackendServer.current().store().received("action/log").map { it.asJsonObject.get("action").asString }
        assertTrue(logged.toString(), "open_coupon" in logged)
    }

    @Test
    fun typedCouponNumberIsCheckedAtTheStandInAndAnUnknownOneIsMarkedWrong() {
        val main = couponsTab()
        val field = main.findViewById<EditText>(R.id.coupon_number_edit_text)!!
        field.setText("4040")
        main.findViewById<View>(R.id.submit_button)!!.performClick()
        JobSupport.idleUntil(5_000) { BackendServer.current().calls().any { "code=4040" in it } }
        JobSupport.idleUntil(1_000)

        assertTrue(BackendServer.current().calls().toString(), BackendServer.current().calls().any { "code=4040" in it })
        assertEquals(null, JobSupport.nextStarted(main))
        // The code's error: the popup over the field says the number is wrong.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup != null && popup.isShowing)
        println("COUPON ERROR " + JobSupport.visibleTexts(popup!!.contentView))
        // The failed call is reported to the server's client error log.
        assertTrue(JobSupport.idleUntil(5_000) { BackendServer.current().store().received("log/clientError").any { "415" in it.toString() } })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
