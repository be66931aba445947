package ru.welnonix.jobs

import android.app.Activity
import org.junit.Assert.assertEquals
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
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.main.unauthorized.LoyaltyUnauthorizedFragment
import stubs.backend.BackendServer

/**
 * Job 33: the loyalty tab (tab 3, LoyaltyFragment). Signed out it offers the club's sign-up; signed in the crown balance
 * and the operations history come from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyTest {

    @Test
    fun signedOutTheTabOffersTheClubsSignUp() {
        val (splash, signIn) = JobSupport.splashToSignIn()
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        val guest = JobSupport.launch<MainActivity>(JobSupport.nextStarted(splash)!!).get()
        val signedOut = loyaltyTab(guest)
        assertTrue(JobSupport.idleUntil(5000) {
            signedOut.childFragmentManager.findFragmentByTag(LoyaltyUnauthorizedFragment.TAG) != null
        })
        assertTrue(guest.getString(R.string.main_header_onboarding_button_title_non_auth) in JobSupport.visibleTexts(signedOut.requireView()))
    }

    @Test
    fun signedInTheTabShowsTheCrownBalanceOfTheStandIn() {
        JobSupport.signIn()
        val main = JobSupport.mainScreen()
        val tab = loyaltyTab(main)
        val balance = BackendServer.current().store().update("users") { it.getAsJsonObject("1")["balance"].asLong }
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.visibleTexts(tab.requireView()).any { it.contains(balance.toString()) } })
        println("Loyalty tab shows: ${JobSupport.visibleTexts(tab.requireView())}")
    }

    private fun loyaltyTab(main: MainActivity): LoyaltyFragment {
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        JobSupport.idleUntil(2000)
        return main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<LoyaltyFragment>().single()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
