package ru.welnonix.jobs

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
import stubs.backend.BackendServer

/**
 * Coupons (issue 37): on the main screen's coupons tab a typed coupon number is looked up at the stand-in; an unknown
 * one opens nothing, shows the code's error popup and is reported to the server's client error log.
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
        // The tab bar is the last view that says "Купоны" (the loyalty page has a "Купоны" button too).
        var tab: View? = findAll(activity.window.decorView, "Купоны").last()
        while (tab != null && !tab.isClickable) tab = tab.parent as? View
        tab!!.performClick()
        JobSupport.idleUntil(3_000)
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        return activity
    }

    private fun findAll(view: View, text: String): List<View> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), text) }
        else -> emptyList()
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
        // The failed call is reported to the server's client error log.
        assertTrue(JobSupport.idleUntil(5_000) { BackendServer.current().store().received("log/clientError").any { "415" in it.toString() } })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
