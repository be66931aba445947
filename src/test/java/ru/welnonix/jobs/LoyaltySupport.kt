package ru.welnonix.jobs

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import ru.welnonix.R
import ru.welnonix.databinding.FragmentLoyaltyAuthorizedBinding
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.main.authorized.SpendsCrownBlockFragment
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment

/** The loyalty tab's steps that more than one job test takes. */
object LoyaltySupport {
    /** Loyalty tab -> the crowns block's "spend" button -> MainLoyaltyDetailedFragment over the tabs; its first dish card. */
    fun spendingScreen(main: MainActivity): RecyclerView.ViewHolder {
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

    /** The crowns of user 1 (the one JobSupport.signIn() signs in) at the stand-in. */
    fun balance(): Long = stubs.backend.BackendServer.current().store().`object`("users").getAsJsonObject("1").get("balance").asLong

    /** Sets user 1's crowns at the stand-in. */
    fun setBalance(crowns: Long) {
        stubs.backend.BackendServer.current().store().update("users") { it.getAsJsonObject("1").addProperty("balance", crowns) }
    }

    fun loyaltyTab(main: MainActivity): LoyaltyFragment {
        main.selectTabbarItemByPosition(TabPosition.LOYALTY)
        JobSupport.idleUntil(2000)
        return main.supportFragmentManager.fragments.filterIsInstance<MainTabFragmentView>().single()
            .childFragmentManager.fragments.filterIsInstance<LoyaltyFragment>().single()
    }

    /**
     * Signed in with [balance] crowns at the stand-in, take-out at restaurant 1: the spending screen's first dish for crowns
     * goes through its assembly ("В корзину за 0") into the cart, which is taken on to its payment step.
     */
    fun crownsDishAtPayStep(balance: Long = 120): ru.welnonix.feature.cart.CartThreeStepActivity {
        setBalance(balance)
        JobSupport.online()
        JobSupport.processStart()
        JobSupport.signIn()
        CartSupport.takeOutAt(restaurantId = 1L)
        val main = JobSupport.mainScreen()
        spendingScreen(main).itemView.performClick()
        var chosen: android.content.Intent? = null
        assertTrue(JobSupport.idleUntil(5000) { chosen = chosen ?: JobSupport.nextStarted(main); chosen != null })
        val assemblyScreen = JobSupport.launch<ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity>(chosen!!)
        val assembly = assemblyScreen.get()
        assertTrue("${JobSupport.visibleTexts(assembly)}", JobSupport.idleUntil(8000) { "В корзину за 0" in JobSupport.visibleTexts(assembly) })
        assembly.findViewById<android.view.View>(R.id.coupon_assembly_main_btn)!!.performClick()
        assertTrue(JobSupport.idleUntil(5000) { assembly.isFinishing })
        assemblyScreen.pause().stop().destroy()
        return CartSupport.openPayStep("0.00 ₽").get()
    }
}
