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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.databinding.FragmentLoyaltyAuthorizedBinding
import ru.welnonix.databinding.ItemCoronaLoyaltyDetailedBinding
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.main.authorized.SpendsCrownBlockFragment
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.feature.loyalty.main.unauthorized.LoyaltyUnauthorizedFragment
import stubs.backend.BackendServer

/**
 * Job 33: a dish for crowns chosen on the loyalty tab goes through the coupon's assembly into the cart (0 ₽) and on to
 * the take-out confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class CrownsOrderTest {

    /** A dish for crowns chosen on the loyalty tab goes into the cart at 0 ₽ and through the checkout steps. */
    @Test
    fun aCrownsDishGoesIntoTheCartAtNoMoneyAndThroughCheckout() {
        val store = BackendServer.current().store()
        store.update("users") { it.getAsJsonObject("1").addProperty("balance", 120) }
        JobSupport.online()
        JobSupport.processStart()
        JobSupport.signIn()
        CartSupport.takeOutAt(restaurantId = 1L)
        val main = JobSupport.mainScreen()
        val card = spendingScreen(main)
        card.itemView.performClick()
        var chosen: android.content.Intent? = null
        assertTrue(JobSupport.idleUntil(5000) { chosen = chosen ?: JobSupport.nextStarted(main); chosen != null })
        val assemblyScreen = JobSupport.launch<ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity>(chosen!!)
        val assembly = assemblyScreen.get()
        assertTrue("${JobSupport.visibleTexts(assembly)}", JobSupport.idleUntil(8000) { "В корзину за 0" in JobSupport.visibleTexts(assembly) })
        assembly.findViewById<android.view.View>(R.id.coupon_assembly_main_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { assembly.isFinishing })
        assemblyScreen.pause().stop().destroy()
        val cartScreen = JobSupport.launch<ru.welnonix.feature.cart.CartThreeStepActivity>(CartSupport.cartIntent())
        val cart = cartScreen.get()
        assertTrue("${JobSupport.visibleTexts(cart)}", JobSupport.idleUntil(5000) { "Далее 0.00 ₽" in JobSupport.visibleTexts(cart) })
        assertTrue("Картофель фри за короны" in JobSupport.visibleTexts(cart))
        cart.findViewById<android.view.View>(R.id.cart_my_order_step_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { cart.supportFragmentManager.findFragmentByTag(ru.welnonix.feature.cart.details.CartDetailsStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(1500)
        cart.findViewById<android.view.View>(R.id.pay_action_button)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { cart.supportFragmentManager.findFragmentByTag(ru.welnonix.feature.cart.pay.CartPayStepFragment.TAG)?.view != null })
        JobSupport.idleUntil(2000)
        cart.findViewById<android.view.View>(R.id.footer_section)!!.performClick()
        assertTrue("Тверская" in CartSupport.confirmOrder(cart))
    }

    /** Loyalty tab -> the crowns block's "spend" button -> MainLoyaltyDetailedFragment over the tabs; its first dish card. */
    private fun spendingScreen(main: MainActivity): RecyclerView.ViewHolder {
        val tab = loyaltyTab(main)
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        var block: SpendsCrownBlockFragment? = null
        assertTrue(JobSupport.idleUntil(8000) {
            block = all(tab).filterIsInstance<SpendsCrownBlockFragment>().firstOrNull { it.view != null }
            block != null && FragmentLoyaltyAuthorizedBinding.bind(block!!.requireView()).includedSection.spendBtn.visibility == android.view.View.VISIBLE
        })
        FragmentLoyaltyAuthorizedBinding.bind(block!!.requireView()).includedSection.spendBtn.performClick()
        var list: RecyclerView? = null
        val listed = JobSupport.idleUntil(10000) {
            val spend = main.supportFragmentManager.findFragmentByTag(MainLoyaltyDetailedFragment.TAG)?.view
            list = spend?.findViewById(R.id.coupons_rv)
            list?.let { (0 until it.childCount).any { i -> it.getChildViewHolder(it.getChildAt(i)).itemView.findViewById<android.view.View>(R.id.balanceProgressContainer) != null } } == true
        }
        assertTrue("the dishes for crowns are listed: ${list?.let { JobSupport.visibleTexts(it) }}", listed)
        return (0 until list!!.childCount).map { list!!.getChildViewHolder(list!!.getChildAt(it)) }
            .first { it.itemView.findViewById<android.view.View>(R.id.balanceProgressContainer) != null }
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
