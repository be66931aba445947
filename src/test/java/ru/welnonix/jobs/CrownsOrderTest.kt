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
import ru.welnonix.databinding.ItemCoronaLoyaltyDetailedBinding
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
        val card = LoyaltySupport.spendingScreen(main)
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

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
