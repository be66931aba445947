/*
 * Robolectric tests that drive the loyalty tab through the real activities and fragments, against
 * the backend that servers() starts once for the class. Each test seeds or reads user "1" in the
 * BackendServer store, then signs in or cancels the sign-in screen. It opens MainActivity, or the
 * MainActivity the splash starts, and polls with JobSupport.idleUntil until the expected fragment
 * or text appears. LoyaltySupport supplies the tab selection and the spending screen's first dish
 * card.
 */
package ru.welnonix.jobs

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.databinding.ItemCoronaLoyaltyDetailedBinding
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.main.unauthorized.LoyaltyUnauthorizedFragment
import stubs.backend.BackendServer

/**
 * The loyalty tab (tab 3, LoyaltyFragment). Signed out it offers the club's sign-up; signed in the crown balance
 * and the operations history come from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest {

    @Test
    fun signedOutTheTabOffersTheClubsSignUp() {
        val (splash, signIn) = JobSupport.splashToSignIn()
        // Cancelling the sign-in result lets the splash go on, and the intent it then starts is
        // launched as a guest MainActivity.
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        val guest = JobSupport.launch<MainActivity>(JobSupport.nextStarted(splash)!!).get()
        val signedOut = LoyaltySupport.loyaltyTab(guest)
        // The unauthorized child is looked up by its tag in the tab's own child manager, polling
        // up to 5000 ms.
        assertTrue(JobSupport.idleUntil(5000) {
            signedOut.childFragmentManager.findFragmentByTag(LoyaltyUnauthorizedFragment.TAG) != null
        })
        assertTrue(guest.getString(R.string.main_header_onboarding_button_title_non_auth) in JobSupport.visibleTexts(signedOut.requireView()))
    }

    @Test
    fun signedInTheTabShowsTheCrownBalanceOfTheStandIn() {
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        val tab = LoyaltySupport.loyaltyTab(main)
        // The update block only reads here, and its value is taken as user 1's balance.
        val balance = BackendServer.current().store().update("users") { it.getAsJsonObject("1")["balance"].asLong }
        // Uses contains rather than equality, so a label that embeds the number among other text
        // still passes.
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.visibleTexts(tab.requireView()).any { it.contains(balance.toString()) } })
        println("Loyalty tab shows: ${JobSupport.visibleTexts(tab.requireView())}")
    }

    @Test
    fun theCrownsDishesAreOfferedAtTheirCrownPrice() {
        // A lambda, so each call reads the store afresh rather than a snapshot.
        val user = { BackendServer.current().store().`object`("users").getAsJsonObject("1") }
        // Set before signIn so the spending screen loads with it. 120 crowns covers the dish
        // priced 50, so the card stays open.
        BackendServer.current().store().update("users") { it.getAsJsonObject("1").addProperty("balance", 120) }
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        val enough = LoyaltySupport.spendingScreen(main)
        println("Spending crowns with ${user()["balance"]}: ${JobSupport.visibleTexts(enough.itemView)}")
        assertTrue(JobSupport.visibleTexts(enough.itemView).containsAll(listOf("Картофель фри за короны", "50")))
        assertTrue("a dish the balance covers can be chosen", enough.itemView.isClickable)
        // The progress container is only shown when the balance falls short of the dish's price.
        assertTrue(ItemCoronaLoyaltyDetailedBinding.bind(enough.itemView).balanceProgressContainer.visibility != android.view.View.VISIBLE)
        enough.itemView.performClick()
        var opened: android.content.Intent? = null
        // The elvis keeps the first intent once found, so later polls cannot replace it.
        assertTrue("choosing the dish opens the coupon's assembly", JobSupport.idleUntil(5000) {
            opened = opened ?: JobSupport.nextStarted(main)
            opened?.component?.className == ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity::class.java.name
        })
        println("Chosen dish opens: ${opened} ${opened?.extras?.keySet()?.associateWith { opened?.extras?.get(it) }}")
        assertTrue(opened!!.hasExtra("extra_selected_coupon"))
    }

    @Test
    fun tooFewCrownsLockTheDish() {
        val user = { BackendServer.current().store().`object`("users").getAsJsonObject("1") }
        // 30 is below the price of 50, so the card is locked and reads "30 из 50 корон".
        BackendServer.current().store().update("users") { it.getAsJsonObject("1").addProperty("balance", 30) }
        JobSupport.signIn()
        val tooFew = LoyaltySupport.spendingScreen(JobSupport.mainScreen())
        val card = ItemCoronaLoyaltyDetailedBinding.bind(tooFew.itemView)
        println("Spending crowns with ${user()["balance"]}: ${JobSupport.visibleTexts(tooFew.itemView)}")
        assertFalse("too few crowns: the card does not take taps", tooFew.itemView.isClickable)
        assertEquals(android.view.View.VISIBLE, card.balanceProgressContainer.visibility)
        assertEquals("30 из 50 корон", card.titleText.text.toString())
        assertEquals(android.view.View.VISIBLE, card.lockIv.visibility)
        // Restores the 120 crowns after the checks pass.
        BackendServer.current().store().update("users") { it.getAsJsonObject("1").addProperty("balance", 120) }
    }

    /** The crowns history: More tab -> the King club item -> OperationsHistorySlideDownDialog lists the stand-in's operations, newest first. */
    @Test
    fun theOperationsHistoryComesFromTheStandIn() {
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        main.selectTabbarItemByPosition(TabPosition.MORE)
        JobSupport.idleUntil(1500)
        val settings = main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<ru.welnonix.feature.settings.SettingsFragment>().single()
        // The third detail label of the More page opens the history dialog inside the
        // SettingsFragment's child manager.
        app.ui.binding.AccountDetailsBinding.bind(settings.requireView()).thirdDetailLabel.performClick()
        val tag = ru.welnonix.feature.loyalty.history.OperationsHistorySlideDownDialog.getTAG()
        var texts: List<String> = emptyList()
        assertTrue("the history lists the stand-in's operations", JobSupport.idleUntil(10000) {
            // With no dialog or view yet, the list is empty, so the predicate stays false and
            // polling continues.
            texts = settings.childFragmentManager.findFragmentByTag(tag)?.view?.let { JobSupport.visibleTexts(it) } ?: emptyList()
            texts.any { it.contains("Бонус за регистрацию") } && texts.any { it.contains("Начисление за заказ №900") }
        })
        println("Operations history shows: $texts")
        // Both entries are known present from the wait above, so indexOfFirst never returns -1
        // here.
        assertTrue("newest first", texts.indexOfFirst { it.contains("№900") } < texts.indexOfFirst { it.contains("регистрацию") })
        assertTrue("with their crowns", texts.containsAll(listOf("+20", "+100")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
