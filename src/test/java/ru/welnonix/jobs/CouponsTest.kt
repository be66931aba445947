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
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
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
    fun aPersonalCouponFromTheListGoesIntoTheCartAtItsPrice() {
        val main = couponsTab()
        // The app takes the user's delivery address from the stand-in (GET /user/address) and asks with it from then on.
        assertTrue(JobSupport.idleUntil(15_000) { JobSupport.passTime(100); BackendServer.current().calls().any { "address_id=" in it } })
        assertTrue(JobSupport.idleUntil(10_000) { JobSupport.passTime(100); "Чизбургер за 49" in JobSupport.visibleTexts(main) })
        val shown = JobSupport.visibleTexts(main)
        assertTrue(shown.toString(), "Личные купоны" in shown && "Чай в подарок" in shown)
        assertTrue(BackendServer.current().calls().any { it.startsWith("GET /api/v4/user/coupons") })

        var card: View? = findAll(main.window.decorView, "Чизбургер за 49").first()
        while (card != null && !card.isClickable) card = card.parent as? View
        card!!.performClick()
        JobSupport.idleUntil(1_500)
        val opened = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == CouponAssemblyActivity::class.java.name }
        val assembly = JobSupport.launch<CouponAssemblyActivity>(opened).get()
        // The coupon's slots come from the stand-in's structure of that coupon.
        assertTrue(JobSupport.idleUntil(5_000) { JobSupport.passTime(100); "Чизбургер" in JobSupport.visibleTexts(assembly) })
        assertTrue(BackendServer.current().calls().any { it.startsWith("GET /api/v1/menu/dishStruct?combo=9102") })
        assertEquals("Чизбургер за 49", assembly.findViewById<TextView>(R.id.coupon_assembly_title_tv)!!.text.toString())
        assertEquals("Персональный купон: Чизбургер за 49 рублей.", assembly.findViewById<TextView>(R.id.coupon_assembly_description_tv)!!.text.toString())

        val button = assembly.findViewById<TextView>(R.id.coupon_assembly_main_btn)!!
        assertTrue(JobSupport.idleUntil(5_000) { JobSupport.passTime(100); button.text.toString() == "В корзину за 49" })
        button.performClick()
        assertTrue(JobSupport.idleUntil(5_000) { JobSupport.passTime(100); assembly.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(assembly).resultCode)
        // The cart the cart screen reads now holds the coupon at its price.
        val cart = JobSupport.appObject(CartInteractor::class.java)
        assertEquals(1, cart.getCartSize())
        assertEquals("49.00", cart.getTotalCartPrice().actualPriceAsString)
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
