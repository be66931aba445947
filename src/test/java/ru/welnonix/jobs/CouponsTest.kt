package ru.welnonix.jobs

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.storage.CartService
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
import ru.welnonix.feature.coupon_assembly.replacement.ReplacementDishCouponSlideDownDialog
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.loyalty.hot_coupon.HotCouponsFragment
import stubs.backend.BackendServer

/**
 * Coupons: on the main screen's coupons tab a typed coupon number is looked up at the stand-in; an unknown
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
        tap(findAll(activity.window.decorView, "Купоны").last())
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

    /** Clicks the nearest clickable view holding [view] (the row, card or tab of a text). */
    private fun tap(view: View) {
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        clickable!!.performClick()
    }

    /** Opens the coupons tab's card [name] in its assembly screen, once that shows its first slot's dish [firstDish]. */
    private fun assembly(main: MainActivity, name: String, firstDish: String): CouponAssemblyActivity {
        tap(findAll(main.window.decorView, name).first())
        return openedAssembly(main, name, firstDish)
    }

    /** The assembly screen [main] opened, once it shows coupon [name] and its first slot's dish [firstDish]. */
    private fun openedAssembly(main: MainActivity, name: String, firstDish: String): CouponAssemblyActivity {
        val assembly = JobSupport.launch<CouponAssemblyActivity>(started(main, CouponAssemblyActivity::class.java.name, 5_000)!!).get()
        // The coupon's slots come from the stand-in's structure of that coupon.
        assertTrue(JobSupport.idleUntil(5_000) { JobSupport.passTime(100); firstDish in JobSupport.visibleTexts(assembly) })
        assertEquals(name, assembly.findViewById<TextView>(R.id.coupon_assembly_title_tv)!!.text.toString())
        return assembly
    }

    /** Types coupon number [code] on the coupons tab and sends it to be looked up. */
    private fun typeCouponNumber(main: MainActivity, code: String) {
        main.findViewById<EditText>(R.id.coupon_number_edit_text)!!.setText(code)
        main.findViewById<View>(R.id.submit_button)!!.performClick()
    }

    /** The main button "В корзину за [price]" puts the coupon into the cart the cart screen reads and closes the screen. */
    private fun intoCart(assembly: CouponAssemblyActivity, price: String): CartInteractor {
        val button = assembly.findViewById<TextView>(R.id.coupon_assembly_main_btn)!!
        assertTrue(button.text.toString(), JobSupport.idleUntil(5_000) { JobSupport.passTime(100); button.text.toString() == "В корзину за $price" })
        button.performClick()
        assertTrue(JobSupport.idleUntil(5_000) { JobSupport.passTime(100); assembly.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(assembly).resultCode)
        return JobSupport.appObject(CartInteractor::class.java)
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

        val assembly = assembly(main, "Чизбургер за 49", "Чизбургер")
        assertTrue(BackendServer.current().calls().any { it.startsWith("GET /api/v1/menu/dishStruct?combo=9102") })
        assertEquals("Персональный купон: Чизбургер за 49 рублей.", assembly.findViewById<TextView>(R.id.coupon_assembly_description_tv)!!.text.toString())

        val cart = intoCart(assembly, "49")
        assertEquals(1, cart.getCartSize())
        assertEquals("49.00", cart.getTotalCartPrice().actualPriceAsString)
    }

    /**
     * A public coupon with choices, by its typed number, is assembled slot by slot: each slot's "change" opens the
     * replacement dialog with that slot's dishes; the picked one takes the slot, and the coupon goes into the cart with the
     * picked dishes, at its price plus what the picks cost over the slots' defaults.
     */
    @Test
    fun aCouponWithChoicesIsAssembledSlotBySlot() {
        val main = couponsTab()
        typeCouponNumber(main, "1003")
        val assembly = openedAssembly(main, "Бургер и напиток по вкусу", "Чизбургер")
        val slots = assembly.findViewById<RecyclerView>(R.id.coupon_assembly_groups_rv)!!
        for ((slot, pick) in listOf("Двойной бургер", "Морс клюквенный").withIndex()) {
            slots.findViewHolderForAdapterPosition(slot)!!.itemView.performClick()
            var dialog: View? = null
            assertTrue(JobSupport.idleUntil(5_000) {
                JobSupport.passTime(100)
                dialog = assembly.supportFragmentManager.findFragmentByTag(ReplacementDishCouponSlideDownDialog.TAG)?.view
                dialog?.let { pick in JobSupport.visibleTexts(it) } == true
            })
            tap(findAll(dialog!!, pick).first())
            assertTrue(JobSupport.idleUntil(5_000) {
                JobSupport.passTime(100)
                val shown = slots.findViewHolderForAdapterPosition(slot)?.itemView?.let(JobSupport::visibleTexts).orEmpty()
                pick in shown && assembly.supportFragmentManager.findFragmentByTag(ReplacementDishCouponSlideDownDialog.TAG) == null
            })
        }

        // 349 for the coupon, 110 and 50 for the picks (the stand-in's price differences to the slots' defaults).
        val cart = intoCart(assembly, "509")
        assertEquals(1, cart.getCartSize())
        // The cart's coupon holds the picked dish of each slot.
        val coupon = JobSupport.appObject(CartService::class.java).getOrderItems().single()
        val held = coupon.rootCommodity.nestedGroups.flatMap { it.commodities }.filter { coupon.getCommodityCount(it.address) > 0 }
        assertEquals(listOf(102L, 301L), held.map { it.publicId.toLong() })
        // The cart's price check gives the picked dishes max_count 0, which means no limit: they stay in the coupon.
        cart.checkPriceForCartAsync()
        assertTrue(JobSupport.idleUntil(5_000) { JobSupport.passTime(100); coupon.orderSchemeClone?.checkPriceElement != null })
        assertEquals(listOf(1, 1), held.map { coupon.getCommodityCount(it.address) })
    }

    @Test
    fun typedCouponNumberIsCheckedAtTheStandInAndAnUnknownOneIsMarkedWrong() {
        val main = couponsTab()
        typeCouponNumber(main, "4040")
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

    /**
     * A hot coupon of the King club from the program's start: its link (welnonix://king_club_coupon/<code>, as a push or
     * a banner gives it) goes through the launcher to the main screen, which opens the hot coupons over the loyalty tab;
     * they come from the stand-in's promo block and the linked one opens in its detail. The detail shows the coupon, its
     * info button the terms of use, and adding a coupon of several slots hands it to the coupon constructor, which lists
     * the first slot's dishes; the one picked there takes the slot.
     */
    @Test
    fun aHotCouponFromItsLinkShowsItsTermsAndGoesToTheConstructor() {
        JobSupport.signIn()
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("welnonix://king_club_coupon/4301"))
            .setClass(app, ru.welnonix.feature.splash.SplashScreenActivity::class.java)
        val main = JobSupport.launch<MainActivity>(JobSupport.nextScreen(JobSupport.launch<android.app.Activity>(link).get())).get()
        val detailScreen = ru.welnonix.ui.activity.coupon.CouponDetailActivity::class.java.name
        val opened = started(main, detailScreen, 15_000)
        assertTrue(BackendServer.current().calls().any { it.startsWith("GET /api/v3/promo/personal") })
        val detail = JobSupport.launch<ru.welnonix.ui.activity.coupon.CouponDetailActivity>(opened!!).get()
        assertEquals(listOf("Бургер и напиток на выбор", "Бургер и напиток на ваш выбор.", "4301"), JobSupport.visibleTexts(detail).take(3))

        detail.findViewById<View>(R.id.couponCodeShownInfoButton)!!.performClick()
        val terms = JobSupport.launch<ru.welnonix.ui.activity.coupon.CouponTermsOfUseActivity>(JobSupport.nextStarted(detail)!!).get()
        assertEquals("Один купон на заказ. Не суммируется с другими акциями.", terms.findViewById<TextView>(R.id.termsOfUseText)!!.text.toString())

        // The coupon's slots come from the stand-in's structure of it; adding it opens the constructor, the cart stays empty.
        assertTrue(BackendServer.current().calls().any { it.startsWith("GET /api/v1/menu/combo3?combo=9301") })
        detail.findViewById<View>(R.id.swipeLayout)!!.performClick()
        val constructorIntent = started(detail, ru.welnonix.state_machine.ui.CouponConstructorActivity::class.java.name, 5_000)
        assertEquals(0, JobSupport.appObject(CartInteractor::class.java).getCartSize())

        fun structureCalls() = BackendServer.current().calls().count { it.startsWith("GET /api/v1/menu/combo3?combo=9301") }
        val before = structureCalls()
        val constructor = JobSupport.launch<ru.welnonix.state_machine.ui.CouponConstructorActivity>(constructorIntent!!).get()
        assertTrue(JobSupport.idleUntil(10_000) {
            JobSupport.passTime(100)
            JobSupport.visibleTexts(constructor).containsAll(listOf("Чизбургер", "Двойной бургер"))
        })
        // The constructor takes the coupon's slots from the stand-in again.
        assertTrue(structureCalls() > before)
        assertEquals("Скидка по купону: Бургер и напиток на выбор", constructor.findViewById<TextView>(R.id.composition_title_tv)!!.text.toString())
        val pick = findAll(constructor.window.decorView, "Двойной бургер").first()
        ((pick.parent as View).parent as View).findViewById<View>(R.id.coupon_constructor_item_cell)!!.performClick()
        // The picked dish flies to the slot's cell, then the slot shows it and the screen offers to go on.
        assertTrue(JobSupport.idleUntil(10_000) {
            JobSupport.passTime(100)
            constructor.findViewById<TextView>(R.id.challengeDetailTitle)?.text?.toString() == "Двойной бургер"
        })
        assertTrue(JobSupport.idleUntil(5_000) {
            JobSupport.passTime(100)
            constructor.findViewById<TextView>(R.id.coupon_constructor_main_btn)!!.text.toString() == "ПРОДОЛЖИТЬ"
        })
        assertEquals(0, JobSupport.appObject(CartInteractor::class.java).getCartSize())
    }

    /** Hot coupons that all ran out: the list loads, and its empty page says there are no coupons, not that the net is down. */
    @Test
    fun hotCouponsThatAllRanOutShowTheNoCouponsPage() {
        JobSupport.signIn()
        val store = BackendServer.current().store()
        val coupons = store.array("coupons").deepCopy()
        store.put("coupons", com.google.gson.JsonArray())
        try {
            val main = JobSupport.mainScreen()
            main.openKingClubCouponsFromDeepLink()
            var page: View? = null
            assertTrue(JobSupport.idleUntil(10_000) {
                JobSupport.passTime(100)
                page = main.supportFragmentManager.findFragmentByTag(HotCouponsFragment.TAG)?.view?.findViewById(R.id.hot_coupons_empty_container)
                page?.isShown == true
            })
            assertEquals(main.getString(R.string.msg_no_coupons), page!!.findViewById<TextView>(R.id.hot_coupons_empt_tv)!!.text.toString())
        } finally {
            store.put("coupons", coupons)
        }
    }

    /** What [from] started of [screen] within [millis]. */
    private fun started(from: android.app.Activity, screen: String, millis: Long): Intent? {
        var found: Intent? = null
        JobSupport.idleUntil(millis) {
            JobSupport.passTime(100)
            found = generateSequence { JobSupport.nextStarted(from) }.firstOrNull { it.component?.className == screen } ?: found
            found != null
        }
        return found
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
